package com.torranix.teenpatti.jobs;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.torranix.teenpatti.AppDriver;
import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.entities.PlayerSeatsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A gift to the opponent, then one to all, each paid from the sender's chips and shown on the opponent's seat. */
@RunWith(RobolectricTestRunner.class)
public class TableGiftTest {
    @Test
    public void giftsReachTheOpponentsSeat() throws Exception {
        AppDriver app = TableFlow.join(1, -1);
        TableFlow.awaitTurn(app, false);
        String seat = "", bot = "";
        for (PlayerSeatsData p : GameDataContainer.getInstance().getUsersData()) {
            if (!p.getPlayerName().equals(TableFlow.me())) { seat = p.getSeatPosition(); bot = p.getPlayerName(); }
        }
        int seatLayout = app.current().getResources().getIdentifier("seat" + seat + "_layout", "id", app.current().getPackageName());
        int cardBack = app.current().getResources().getIdentifier("seat" + seat + "_card_back", "id", app.current().getPackageName());
        long chips = chips(app);

        int from = GameServer.received.size();
        gift(app, seatLayout, 0);
        assertEquals("TableGift#" + TableFlow.me() + ":" + bot + ":1:100", TableFlow.received(app, from, "TableGift#"));
        assertTrue(app.waitFor(() -> chips(app) == chips - 100, 5000));
        app.step(3000);
        assertEquals(R.drawable.gift_icon_flower_rose, shadowOf(((ImageView) app.current().findViewById(cardBack)).getDrawable()).getCreatedFromResId());

        from = GameServer.received.size();
        app.tap(app.current().findViewById(seatLayout));
        app.step(100);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.CheckBox));
        ShadowDialog.getLatestDialog().dismiss();
        gift(app, seatLayout, 1);
        assertEquals("GiftToAll#" + TableFlow.me() + ":2:200", TableFlow.received(app, from, "GiftToAll#"));
        assertTrue(app.waitFor(() -> chips(app) == chips - 300, 5000));
        app.step(3000);
        assertEquals(R.drawable.gift_icon_food_cake, shadowOf(((ImageView) app.current().findViewById(cardBack)).getDrawable()).getCreatedFromResId());
    }

    /** Opens the gifts on a seat and taps the gift tile at 'index' of the tab shown first. */
    private static void gift(AppDriver app, int seatLayout, int index) {
        TableFlow.tap(app, seatLayout);
        ViewGroup tiles = ShadowDialog.getLatestDialog().findViewById(R.id.gridGiftItems);
        app.tap(tiles.getChildAt(index).findViewById(R.id.imgIcons));
        app.step(200);
    }

    private static long chips(AppDriver app) {
        android.widget.TextView own = app.current().findViewById(R.id.seat_layout_1).findViewById(R.id.seat_chips_text);
        return (long) Double.parseDouble(CommonMethods.removeSpecialCharacterFromString(own.getText().toString()));
    }
}
