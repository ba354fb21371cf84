/*
 * Shows a full-screen overlay with a horizontally scrolling strip of tappable chat suggestion
 * bubbles along the bottom of the game table. All setup runs from the constructor through
 * populate. Tapping a suggestion plays a click sound, sends its text as a custom message through
 * the connection manager, dismisses the overlay held in GameDataContainer's chat-suggestion slot,
 * and shows a speech bubble over the game activity's profile button for four seconds. Tapping the
 * backdrop also dismisses the overlay, and a three-second timer started during setup dismisses it
 * if it is still showing. addDialog and removeDialog set and clear that shared slot.
 */
package com.torranix.teenpatti.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.UserEventLog;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.game.message.CommandBuilder;
import com.torranix.teenpatti.model.SummaryItem;
import com.torranix.teenpatti.shape.GameDialog;

import java.util.ArrayList;

public class ActionInfo extends AppDialog {

    /**
     * Used for resources, click sounds and the cast to Activity when inflating rows. A
     * non-Activity context makes that cast throw, and populate's outer catch then stops setup.
     */
    Context context;
    GameDataContainer dataContainer;

    /**
     * Everything, including the call to applyImmersiveModeAndShowDialog, happens inside this
     * constructor, so a caller only constructs the object.
     */
    public ActionInfo(@NonNull Context context, int themeResId, final ArrayList<SummaryItem> messageList,
                      final RelativeLayout baseLayout, String title) {
        super(context, themeResId);
        this.context = context;
        dataContainer = GameDataContainer.getInstance();
        populate(messageList, baseLayout, title);
    }

    public void populate(final ArrayList<SummaryItem> messageList, final RelativeLayout baseLayout,
                         String title) {
        try {
            // Android requires window features to be requested before setContentView, so this call
            // must stay first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            setContentView(R.layout.player_info_dialog);
            final int[] screenDims = CommonMethods.getScreenWidthAndHeight(this.context, baseLayout);
            window.setBackgroundDrawableResource(R.color.semi_transparent);
            int screenWidth;
            int screenHeight;
            // Always lay out in landscape orientation
            if (screenDims[0] < screenDims[1]) {
                screenWidth = screenDims[1];
                screenHeight = screenDims[0];
            } else {
                screenWidth = screenDims[0];
                screenHeight = screenDims[1];
            }
            // Example: dims {1080, 2340} are swapped to width 2340 and height 1080, so the window
            // is sized as landscape either way.
            window.setLayout(screenWidth, screenHeight);
            window.setGravity(Gravity.CENTER);
            setCancelable(false);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.actions_info);
            layout.setBackgroundColor(this.context.getResources().getColor(R.color.semi_transparent));
            RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.simple_dialog_layout);
            HorizontalScrollView hscrollView = (HorizontalScrollView) findViewById(R.id.log_info_layout);
            final LinearLayout msgLayout = (LinearLayout) findViewById(R.id.active_messaage_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogLayout
                    .getLayoutParams();
            layoutParams.width = screenWidth;
            final float h = screenHeight;
            final float w = screenWidth;
            // The strip is 13.8% of the landscape height and is pinned to the bottom, e.g. 1080 *
            // 0.138 = 149.04, giving 149 px.
            int height = (int) (h * 0.138f);
            layoutParams.height = height;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialogLayout.setLayoutParams(layoutParams);
            dialogLayout.setBackgroundResource(R.drawable.suggestionbox);
            RelativeLayout.LayoutParams hscrollParams = (RelativeLayout.LayoutParams) hscrollView
                    .getLayoutParams();
            hscrollParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            hscrollParams.height = height;
            // Side margins are 3.7% of the width on each side, e.g. 2340 * 0.037 = 86.58, giving
            // 86 px.
            hscrollParams.leftMargin = hscrollParams.rightMargin = (int) (w * 0.037f);
            hscrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hscrollParams.addRule(RelativeLayout.CENTER_VERTICAL);
            hscrollView.setLayoutParams(hscrollParams);
            // Clears rows left from an earlier populate call so that calling it again does not
            // duplicate suggestions.
            if (msgLayout != null && msgLayout.getChildCount() > 0) {
                msgLayout.removeAllViews();
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);

                    // Dismisses whatever dialog is in the shared slot, which addDialog points at
                    // this instance.
                    if (dataContainer.getTableChatSuggestions() != null
                            && dataContainer.getTableChatSuggestions().isShowing()) {
                        dataContainer.getTableChatSuggestions().dismiss();
                    }

                }
            });

            // A null list leaves the strip empty, but the dialog is still shown and the
            // auto-dismiss timer still starts.
            if (messageList != null) {
                for (int i = 0; i < messageList.size(); i++) {
                    final SummaryItem textMessage = messageList.get(i);
                    LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
                    // Inflated without a parent. The text view's params cast below come from its
                    // parent inside the item layout, so that parent must be a RelativeLayout or
                    // the cast throws.
                    View msgItem = inflater.inflate(R.layout.adapter_msg_item, null);

                    final TextView tvTxtMsg = (TextView) msgItem.findViewById(R.id.text_msg);
                    ImageView ivForward = (ImageView) msgItem.findViewById(R.id.forward_icon);
                    ivForward.setVisibility(View.GONE);
                    tvTxtMsg.setBackgroundResource(R.drawable.suggestion_msg_box);
                    // The anchor is read when the row is built, not when it is tapped. If it is
                    // null, a tap only plays the sound.
                    final ImageView anchorView = GameActivity.getInstance().profileButton;
                    RelativeLayout.LayoutParams msgParams = (RelativeLayout.LayoutParams) tvTxtMsg
                            .getLayoutParams();
                    msgParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    msgParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // Example with 2340x1080: side margins 42 px (42.12), top 28 px (28.08),
                    // bottom 10 px (10.8).
                    msgParams.leftMargin = msgParams.rightMargin = (int) (w * 0.018f);
                    msgParams.topMargin = (int) (h * 0.026f);
                    msgParams.bottomMargin = (int) (h * 0.010f);
                    msgParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tvTxtMsg.setLayoutParams(msgParams);
                    tvTxtMsg.setText(textMessage.getDetail());
                    tvTxtMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OutOfMemoryError is an Error, not an Exception, so it needs its own
                            // catch clause to be caught as well.
                            try {
                                MediaPlayerUtil.getInstance();
                                MediaPlayerUtil.playButtonClickSound(context, 1);
                                if (anchorView != null) {
                                    String cm = CommandBuilder.getInstance()
                                            .customMessage(tvTxtMsg.getText().toString());
                                    // A null command sends nothing, but the slot is still
                                    // dismissed and the bubble still appears.
                                    if (cm != null) {
                                        ConnectionManager.getInstance().sendMessage(cm);
                                    }
                                    if (dataContainer.getTableChatSuggestions() != null
                                            && dataContainer.getTableChatSuggestions().isShowing()) {
                                        dataContainer.getTableChatSuggestions().dismiss();
                                    }
                                    // Show the sent message as a bubble over the player's seat
                                    GameDialog.PopupBuilder builder = new GameDialog.PopupBuilder(context);
                                    builder.anchorView(anchorView);
                                    builder.text(tvTxtMsg.getText().toString());
                                    builder.gravity(Gravity.TOP);
                                    builder.dismissOnOutsideTouch(false);
                                    builder.showArrow(true);
                                    builder.modal(false);
                                    builder.dismissOnInsideTouch(false);
                                    builder.animated(true);
                                    builder.contentBackground(R.drawable.dialog_bubble_middle);
                                    builder.backgroundColor(context.getResources().getColor(R.color.white_bubble));
                                    builder.arrowColor(context.getResources().getColor(R.color.white_bubble));
                                    builder.textColor(context.getResources().getColor(R.color.black_bubble));
                                    final GameDialog dialog = builder.build();
                                    dialog.show();
                                    // The Handler binds to the looper of the tapping thread, so
                                    // the bubble is dismissed 4000 ms later on that same thread.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 4000);

                                    // Kept in its own try so that a failure while logging the
                                    // event is only printed.
                                    try {
                                        UserEventLog.getInstance().sendUserActionsToServer(context,
                                                "FTUE", "ChatSuggisionMsg");
                                    } catch (Exception e) {
                                        CommonMethods.displayStackTrace(e);
                                    }
                                }

                            } catch (OutOfMemoryError e) {
                                CommonMethods.displayStackTrace(e);
                            } catch (Exception e) {
                                CommonMethods.displayStackTrace(e);
                            }
                        }
                    });

                    msgLayout.addView(msgItem);
                }
            }
            try {
                // Auto-dismiss the suggestions after a short delay
                Handler h1 = new Handler();
                // After 3000 ms this dismisses the dialog in the slot at that moment, not
                // necessarily this instance. The isShowing check skips a dialog that is already
                // gone.
                h1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dataContainer != null && dataContainer.getTableChatSuggestions() != null
                                    && dataContainer.getTableChatSuggestions().isShowing()) {
                                dataContainer.getTableChatSuggestions().dismiss();
                            }
                        } catch (OutOfMemoryError e) {
                            CommonMethods.displayStackTrace(e);
                        } catch (Exception e) {
                            CommonMethods.displayStackTrace(e);
                        }
                    }
                }, 3000);
            } catch (OutOfMemoryError e) {
                CommonMethods.displayStackTrace(e);
            } catch (Exception e) {
                CommonMethods.displayStackTrace(e);
            }
            final int DIALOG_ANIMATION = 4;
            applyAnimation(DIALOG_ANIMATION);

            applyImmersiveModeAndShowDialog(this, this.context);
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {
        // Stores this instance in the shared slot that the click handlers and the timer use to
        // dismiss it.
        dataContainer.setTableChatSuggestions(this);
    }

    @Override
    public void removeDialog() {
        dataContainer.setTableChatSuggestions(null);
    }
}
