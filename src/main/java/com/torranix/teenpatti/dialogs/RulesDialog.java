/*
 * Shows a full-screen, non-cancelable dialog that lists the given rule strings as numbered rows
 * inside a scroll view. The dialog also has an optional close cross and a store button that opens
 * AppProperties.playstoreURL. populate sizes the panel, title and button areas as fixed fractions
 * of the screen dimensions, builds the rows, and then shows the dialog. addDialog and removeDialog
 * are empty, so the dialog is never registered in shared state and any caller can stack instances.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppProperties;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.commondialogs.AppDialog;

import java.util.ArrayList;

public class RulesDialog extends AppDialog {

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }

    /**
     * Points to this same object, so calls made through dialog and direct calls such as
     * findViewById act on one dialog.
     */
    private Dialog dialog;

    /**
     * The theme is passed to the base dialog before populate runs. Building an instance also shows
     * it.
     */
    public RulesDialog(Context context, int theme, final ArrayList<String> data, final boolean hideCross, RelativeLayout rootView) {
        super(context, theme);
        this.dialog = this;
        populate(context, data, hideCross, rootView);
    }

    public void populate(final Context context, final ArrayList<String> data, final boolean hideCross, final RelativeLayout rootView) {
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rules_dialog_layout);
            dialog.getWindow().setBackgroundDrawableResource(R.color.rules_parent_layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Unlike the rewards dialog, the width and height are used in the order they are
            // returned, with no swap for landscape.
            int[] widthHeight = CommonMethods.getScreenWidthAndHeight(context, rootView);
            int availableWidth = widthHeight[0];
            int availableHeight = widthHeight[1];
            dialog.getWindow().setLayout(availableWidth, availableHeight);
            RelativeLayout outSideLayout = dialog.findViewById(R.id.parentLayoutRules);
            TextView title = dialog.findViewById(R.id.title);
            ScrollView rulesParentScroll = dialog.findViewById(R.id.rulesParentScroll);
            ImageView cross = dialog.findViewById(R.id.cross);
            Button storeBtn = dialog.findViewById(R.id.storeBtn);
            RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
            ImageView titleImage = (ImageView) findViewById(R.id.titleImage);
            RelativeLayout buttonLayout = (RelativeLayout) findViewById(R.id.buttonLayout);

            int rulesDialogWidth = availableWidth;
            int rulesDialogHeight = availableHeight;

            RelativeLayout.LayoutParams rulesPanelLP = (RelativeLayout.LayoutParams) outSideLayout.getLayoutParams();
            // The panel takes 60% of the width and 68% of the height; for a 2340x1080 screen it is
            // 1404x734.
            rulesPanelLP.width = (int) ((float) rulesDialogWidth * 0.60f);
            rulesPanelLP.height = (int) ((float) rulesDialogHeight * 0.68f);
            outSideLayout.setLayoutParams(rulesPanelLP);

            RelativeLayout.LayoutParams titleLayoutLP = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            titleLayoutLP.topMargin = (int) ((double) rulesDialogHeight * 0.14);
            titleLayoutLP.leftMargin = (int) ((double) rulesDialogWidth * 0.12);
            titleLayout.setLayoutParams(titleLayoutLP);

            Drawable titleDrawable = context.getResources().getDrawable(R.drawable.title_rules_4);
            RelativeLayout.LayoutParams titleImageLP = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            titleImageLP.width = (int) ((double) rulesDialogWidth * 0.15);
            // The title image is 15% of the dialog width, and its height keeps the title_rules_4
            // aspect ratio.
            titleImageLP.height = (int) Math.ceil((float) titleImageLP.width * titleDrawable.getIntrinsicHeight() / titleDrawable.getIntrinsicWidth());
            titleImage.setLayoutParams(titleImageLP);
            titleImage.setBackgroundResource(R.drawable.title_rules_4);

            RelativeLayout.LayoutParams buttonLayoutLP = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            // The button row is offset by 54.3% of the title image width, so it moves whenever the
            // title image is resized.
            buttonLayoutLP.leftMargin = (int) (0.543f * titleImageLP.width);
            buttonLayout.setLayoutParams(buttonLayoutLP);

            // Hiding the cross also zeroes the store button's left margin, leaving that button as
            // the only control shown.
            if (hideCross) {
                cross.setVisibility(View.GONE);

                RelativeLayout.LayoutParams storeButtonLayout = (RelativeLayout.LayoutParams) storeBtn.getLayoutParams();
                storeButtonLayout.leftMargin = 0;
                storeBtn.setLayoutParams(storeButtonLayout);

            } else {
                cross.setVisibility(View.VISIBLE);
            }

            cross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            storeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Concatenating with "" turns a null URL into the text "null" instead of
                    // throwing. The dialog stays open while the store opens.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("" + AppProperties.playstoreURL));
                    context.startActivity(intent);
                }
            });

            LinearLayout keyValueFullLayout = new LinearLayout(context);
            keyValueFullLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);
            lparam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            keyValueFullLayout.setLayoutParams(lparam);
            keyValueFullLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Builds one row per string, numbered from 1, so the first rule reads "1. " followed
            // by its text. An empty list adds an empty container.
            for (int i = 0; i < data.size(); i++) {
                // The context must be an Activity to reach its inflater. Any other type throws
                // ClassCastException, which the catch logs, and the dialog is then never shown.
                View v = ((Activity) context).getLayoutInflater().inflate(
                        R.layout.rules_dialog_child_layout, null);
                TextView key = v.findViewById(R.id.key);
                TextView value = v.findViewById(R.id.value);
                int j = i + 1;
                key.setText(j + ". ");
                value.setText(data.get(i));
                keyValueFullLayout.addView(v);
            }
            // A ScrollView accepts only one direct child, which is why every row goes into a
            // single vertical LinearLayout.
            rulesParentScroll.addView(keyValueFullLayout);

            applyImmersiveModeAndShowDialog(RulesDialog.this.dialog, context);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
