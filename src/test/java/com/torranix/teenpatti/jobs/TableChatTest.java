package com.torranix.teenpatti.jobs;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.GameDataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat panel sends typed text and a quick phrase, and both stand in the table's chat history. */
@RunWith(RobolectricTestRunner.class)
public class TableChatTest {
    @Test
    public void chatSendsTextAndQuickPhrases() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        assertTrue(app.waitFor(() -> GameDataContainer.getInstance().getUsersData().size() == 2, 10000));
        TableFlow.tap(app, R.id.header_button3);
        Dialog chat = AppDataContainer.getInstance().getGameChatDialog().chatDialog;
        assertTrue(chat.isShowing());
        int from = GameServer.received.size();
        ((EditText) chat.findViewById(R.id.inputStr)).setText("hello   there");
        app.tap(chat.findViewById(R.id.sendButton));
        assertEquals("chtxt#hello there", TableFlow.received(app, from, "chtxt#"));
        assertTrue(!chat.isShowing());

        app.step(2100);
        TableFlow.tap(app, R.id.header_button3);
        chat = AppDataContainer.getInstance().getGameChatDialog().chatDialog;
        ListView phrases = chat.findViewById(R.id.common_chatlist);
        TextView phrase = phrases.getChildAt(0).findViewById(R.id.chatmessage);
        String title = phrase.getText().toString();
        app.tap(phrase);
        String sent = TableFlow.received(app, from, "chat#");
        assertTrue(sent, sent.matches("chat#\\d+") && !title.isEmpty());

        app.step(2100);
        TableFlow.tap(app, R.id.header_button3);
        ListView history = AppDataContainer.getInstance().getGameChatDialog().chatDialog.findViewById(R.id.user_chat_list);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("hello there - You", row(history, 0));
        assertEquals(title + " - You", row(history, 1));
    }

    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.username)).getText().toString();
    }
}
