/*
 * Shows a full-screen help dialog that explains one game variation, opened either from the lobby
 * or from inside a game. The constructor calls setupDialog, which first dismisses the variations
 * dialog held by the matching container: AppDataContainer when source is "lobby",
 * GameDataContainer otherwise. It then inflates the layout and posts a 20 ms task that sizes the
 * views, binds content through bindVariation and wires the OK button. The dialog itself is shown
 * right away, before that task runs. The OK button and removeDialog both act on the dialog
 * reference stored in the containers rather than on this instance.
 */
package com.torranix.teenpatti.game.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.game.GameActivity;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

public class VariationHelpDialog extends AppDialog
{
    /**
     * Kept for resources, sounds and analytics in the delayed layout task and the click listener,
     * which both run after the constructor has returned.
     */
    Context context;

    public VariationHelpDialog(@NonNull final Context context, int resourceId, final String source, final String variation)
    {
        super(context, resourceId);
        this.context = context;
        // All window setup and display happen here during construction, so callers need no
        // separate show step.
        setupDialog(source, variation);
    }

    /**
     * Any source other than "lobby" (case-insensitive), null included, takes the game path. On the
     * game path variation is not used for content, because the current game's variant is read
     * instead.
     */
    public void setupDialog(final String source, final String variation)
    {
        try
        {
            if ("lobby".equalsIgnoreCase(source))
            {
                // Only a dialog that is both stored and currently showing is dismissed. A stored
                // dialog that is hidden is left as it is.
                if (AppDataContainer.getInstance().getVariationsDialog() != null && AppDataContainer.getInstance().getVariationsDialog().isShowing())
                {
                    AppDataContainer.getInstance().getVariationsDialog().dismiss();
                }
            }
            else
            {
                if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing())
                {
                    GameDataContainer.getInstance().getVariationsDialog().dismiss();
                }
            }

            final Window window = getWindow();

            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(R.layout.layout_variation_help_dialog);
            // The window covers the whole screen, and the visible panel's size is set later on
            // rootRL.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.CENTER);
            // With both flags off, neither an outside touch nor the back key closes the dialog, so
            // the OK button's handler is the normal way out.
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            // The lookups must follow setContentView, because findViewById finds nothing before
            // content exists.
            final RelativeLayout rootRL = (RelativeLayout) findViewById(R.id.rootRL);
            final ImageView heading_iv = (ImageView) findViewById(R.id.heading_iv);
            final RelativeLayout contentRL = (RelativeLayout) findViewById(R.id.contentRL);
            final RelativeLayout frameRL = (RelativeLayout) findViewById(R.id.frameRL);

            final ImageView variation_img = (ImageView) findViewById(R.id.variation_img);
            final Button ok_btn = (Button) findViewById(R.id.ok_btn);
            final TextView desc_tv = (TextView) findViewById(R.id.desc_tv);

            // postDelayed returns at once, so applyImmersiveModeAndShowDialog below runs first and
            // this task runs about 20 ms later on this thread's looper.
            final Handler h = new Handler();
            h.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        RelativeLayout.LayoutParams rootLp = null;

                        // Screen size is measured against the lobby's menu layout even on the game
                        // path. If that lookup throws, the outer catch below stops the whole task,
                        // and the dialog stays shown with its XML sizes.
                        final int[] wh = CommonMethods.getScreenWidthAndHeight(context, LobbyActivity.getInstance().getMenuLayout());
                        int width = 0;
                        int height = 0;

                        // Width is always taken as the longer side, so the panel gets landscape
                        // proportions in either orientation: for example, 1080x2340 becomes width
                        // 2340 and height 1080.
                        if (wh[0] < wh[1])
                        {
                            width = wh[1];
                            height = wh[0];
                        }
                        else
                        {
                            width = wh[0];
                            height = wh[1];
                        }

                        final Drawable rootBg = context.getResources().getDrawable(R.drawable.ic_variation_help_dialog);

                        //**** lp settings
                        rootLp = (RelativeLayout.LayoutParams) rootRL.getLayoutParams();
                        // The panel is 65% of the width and 76% of the height: with 2340x1080 that
                        // is 1521 by 820 px, since the int cast truncates 820.8.
                        rootLp.width = (int) (width * 0.65f);
                        rootLp.height = (int) (height * 0.76f);
                        rootRL.setLayoutParams(rootLp);

                        rootRL.setBackgroundResource(R.drawable.ic_variation_help_dialog);
                        {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) heading_iv.getLayoutParams();
                            // The heading image scales with the panel: 1521*0.468 = 711.8 gives
                            // 711 px wide, and 820*0.22 = 180.4 gives 180 px high.
                            lp.width = (int) (rootLp.width * 0.468f);
                            lp.height = (int) (rootLp.height * 0.22f);
                            heading_iv.setLayoutParams(lp);

                            lp = (RelativeLayout.LayoutParams) contentRL.getLayoutParams();
                            // The content strip is 12% of the panel height (98 px for 820). Its
                            // side margins are 2.5% of the panel width (38 px for 1521).
                            lp.height = (int) (rootLp.height * 0.12f);
                            lp.leftMargin = (int) (rootLp.width * 0.025f);
                            lp.rightMargin = (int) (rootLp.width * 0.025f);
                            contentRL.setLayoutParams(lp);

                            lp = (RelativeLayout.LayoutParams) frameRL.getLayoutParams();
                            // All four frame margins come from the panel width, not its height, so
                            // the vertical margins equal the horizontal ones (38 px in the
                            // example).
                            lp.topMargin = (int) (rootLp.width * 0.025f);
                            lp.leftMargin = (int) (rootLp.width * 0.025f);
                            lp.rightMargin = (int) (rootLp.width * 0.025f);
                            lp.bottomMargin = (int) (rootLp.width * 0.025f);
                            frameRL.setLayoutParams(lp);

                            final Drawable vImg = context.getResources().getDrawable(R.drawable.ic_akvariation_stack);
                            lp = (RelativeLayout.LayoutParams) variation_img.getLayoutParams();
                            // The image is the panel width minus one frame margin (1521-38 = 1483
                            // px). Its height follows the aspect ratio of the AK47 stack drawable
                            // whatever variation is shown, and Math.ceil rounds up so the image is
                            // never shorter than that ratio.
                            lp.width = rootLp.width - ((RelativeLayout.LayoutParams) frameRL.getLayoutParams()).topMargin;
                            lp.height = (int) Math.ceil((float) lp.width * vImg.getIntrinsicHeight() / vImg.getIntrinsicWidth());
                            variation_img.setLayoutParams(lp);

                            final Drawable okBtnBg = context.getResources().getDrawable(R.drawable.ic_variation_ok_btn);
                            lp = (RelativeLayout.LayoutParams) ok_btn.getLayoutParams();
                            // The button is 22.7% of the panel width (1521*0.227 = 345 px), with
                            // its height from the button drawable's aspect ratio. Its bottom
                            // margin is 6.3% of the panel height (820*0.063 = 51 px).
                            lp.width = (int) (rootLp.width * 0.227f);
                            lp.height = (int) Math.ceil((float) lp.width * okBtnBg.getIntrinsicHeight() / okBtnBg.getIntrinsicWidth());
                            lp.bottomMargin = (int) (rootLp.height * 0.063f);

                            ok_btn.setLayoutParams(lp);
                        }

                        // Binding has its own catch, so a failure here still lets the styling and
                        // the OK listener below be applied.
                        try
                        {
                            if ("lobby".equalsIgnoreCase(source))
                            {
                                // A null or empty variation skips binding and leaves the heading,
                                // text and image as the layout defines them.
                                if (variation != null && !"".equalsIgnoreCase(variation))
                                {
                                    bindVariation(variation, heading_iv, desc_tv, variation_img);
                                }
                            }
                            else
                            {
                                // In a game, binding needs a non-empty GameActivity.apiKey. The
                                // key for bindVariation is then taken from the current game
                                // variant's first name.
                                if (GameActivity.apiKey != null && !"".equalsIgnoreCase(GameActivity.apiKey))
                                {
                                    final String variationFetched = GameActivity.getInstance().currentGameVariant.getFirstName();
                                    if (variationFetched != null && !"".equalsIgnoreCase(variationFetched))
                                    {
                                        bindVariation(variationFetched, heading_iv, desc_tv, variation_img);
                                    }
                                }
                            }
                        }
                        catch (OutOfMemoryError | Exception ex)
                        {
                            CommonMethods.displayStackTrace(ex);
                        }

                        // These backgrounds and the button text are applied after binding in every
                        // case, whether or not a variation matched.
                        contentRL.setBackgroundColor(context.getResources().getColor(R.color.r_clr));
                        frameRL.setBackgroundResource(R.drawable.ic_frame_bg);
                        ok_btn.setBackgroundResource(R.drawable.ic_btn_bg_big_green);
                        ok_btn.setText("" + context.getResources().getString(R.string.btn_ok_txt));
                        // Moves the button to the top of its RelativeLayout's drawing and touch
                        // order so overlapping siblings do not cover it.
                        ok_btn.bringToFront();

                        ok_btn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(final View button)
                            {
                                try
                                {
                                    MediaPlayerUtil.getInstance();
                                    MediaPlayerUtil.playButtonClickSound(context, 1);

                                    if ("lobby".equalsIgnoreCase(source))
                                    {
                                        // The event name embeds the variation, for example
                                        // "Lobby_Variations_Joker_help_ok". A null variation turns
                                        // into "Lobby_Variations_null_help_ok" by string
                                        // concatenation, and the same string fills all three text
                                        // arguments.
                                        CommonMethods.createGoogleAnalyticsEvent(context, "Lobby_Variations_" + variation + "_help_ok", "Lobby_Variations_" + variation + "_help_ok", "Lobby_Variations_" + variation + "_help_ok", null);

                                        // OK closes the dialog through the container's stored
                                        // reference, not through this instance, and only when that
                                        // dialog is showing.
                                        if (AppDataContainer.getInstance().getVariationsDialog() != null && AppDataContainer.getInstance().getVariationsDialog().isShowing())
                                        {
                                            AppDataContainer.getInstance().getVariationsDialog().dismiss();
                                        }
                                    }
                                    else
                                    {
                                        if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing())
                                        {
                                            GameDataContainer.getInstance().getVariationsDialog().dismiss();
                                            GameDataContainer.getInstance().getVariationsDialog().removeDialog();
                                        }
                                    }

                                }
                                catch (Exception ex)
                                {
                                    CommonMethods.displayStackTrace(ex);
                                }
                            }
                        });

                    }
                    catch (final OutOfMemoryError | Exception ex)
                    {
                        CommonMethods.displayStackTrace(ex);
                    }
                }
            }, 20);

            // This runs before the posted task, so the dialog first appears with its XML sizes and
            // is resized about 20 ms later.
            applyImmersiveModeAndShowDialog(VariationHelpDialog.this, context);
        }
        catch (final OutOfMemoryError | Exception ex)
        {
            // When setup fails, the containers' dialogs are dismissed on both paths, whatever the
            // source was.
            if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing())
            {
                GameDataContainer.getInstance().getVariationsDialog().dismiss();
            }
            if (AppDataContainer.getInstance().getVariationsDialog() != null && AppDataContainer.getInstance().getVariationsDialog().isShowing())
            {
                AppDataContainer.getInstance().getVariationsDialog().dismiss();
            }
            CommonMethods.displayStackTrace(ex);
        }
    }

    @Override
    public void removeDialog()
    {
        // Each container is checked on its own. Its entry is set to null only when the stored
        // dialog was showing, so a stored but hidden dialog keeps its reference.
        try
        {
            if (AppDataContainer.getInstance().getVariationsDialog() != null && AppDataContainer.getInstance().getVariationsDialog().isShowing())
            {
                AppDataContainer.getInstance().getVariationsDialog().dismiss();
                AppDataContainer.getInstance().setVariationsDialog(null);
            }
            if (GameDataContainer.getInstance().getVariationsDialog() != null && GameDataContainer.getInstance().getVariationsDialog().isShowing())
            {
                GameDataContainer.getInstance().getVariationsDialog().dismiss();
                GameDataContainer.getInstance().setVariationsDialog(null);
            }
        }
        catch (OutOfMemoryError | Exception ex)
        {
            CommonMethods.displayStackTrace(ex);
        }
    }

    /**
     * This method binds the variation data
     */
    public void bindVariation(final String apiKey, ImageView heading_iv, TextView desc_tv, ImageView variation_img)
    {
        try
        {

            // The parameter is a variation name matched case-insensitively against Joker, Muflis,
            // Hukum, AK47 and Classicnolimit. Any other value leaves all three views unchanged.
            if ("Joker".equalsIgnoreCase(apiKey))
            {
                heading_iv.setImageResource(R.drawable.ic_joker);
                desc_tv.setText("" + context.getResources().getString(R.string.joker_variation_desc_txt));
                variation_img.setImageResource(R.drawable.ic_joker_stack);
            }
            else if ("Muflis".equalsIgnoreCase(apiKey))
            {
                heading_iv.setImageResource(R.drawable.ic_muflis);
                desc_tv.setText("" + context.getResources().getString(R.string.muslis_variation_desc_txt));
                variation_img.setImageResource(R.drawable.ic_muflis_stack);
            }
            else if ("Hukum".equalsIgnoreCase(apiKey))
            {
                heading_iv.setImageResource(R.drawable.ic_hukum);
                desc_tv.setText("" + context.getResources().getString(R.string.leg_teen_patti_desc_txt));
                variation_img.setImageResource(R.drawable.ic_hukum_stack);
            }
            else if ("AK47".equalsIgnoreCase(apiKey))
            {
                heading_iv.setImageResource(R.drawable.ic_akvariation);
                desc_tv.setText("" + context.getResources().getString(R.string.ak47_desc_txt));
                variation_img.setImageResource(R.drawable.ic_akvariation_stack);
            }
            else if ("Classicnolimit".equalsIgnoreCase(apiKey))
            {
                heading_iv.setImageResource(R.drawable.ic_cvariation);
                desc_tv.setText("" + context.getResources().getString(R.string.classic_no_limit_desc_txt));
                variation_img.setImageResource(R.drawable.ic_cvariation_stack);
            }
        }
        catch (OutOfMemoryError | Exception ex)
        {
            CommonMethods.displayStackTrace(ex);
        }
    }


    /**
     * Does nothing here; showing happens during construction in setupDialog.
     */
    @Override
    public void addDialog()
    {

    }
}
