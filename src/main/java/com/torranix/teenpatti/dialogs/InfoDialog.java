/*
 * Builds and immediately shows a centered, non-cancelable popup on a half-transparent background,
 * with its message text taken from the info_message string resource. The constructor calls
 * initView, which sets up the window, fills the text view and then shows the dialog in immersive
 * mode. Any exception or OutOfMemoryError during setup is logged through CommonMethods rather than
 * thrown.
 */
package com.torranix.teenpatti.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.commondialogs.AppDialog;

public class InfoDialog extends AppDialog {

    public InfoDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        try {
            Window window = this.getWindow();
            // Window features must be requested before setContentView, because Android rejects
            // them once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog);
            int array[] = CommonMethods.getScreenWidthAndHeight(context);
            int width = array[0];
            int height = array[1];
            window.setBackgroundDrawableResource(R.color.half_transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            setCancelable(false);

            TextView infoMsgTextvIew = findViewById(R.id.info_text);
            infoMsgTextvIew.setText("" + context.getResources().getString(R.string.info_message));

            applyImmersiveModeAndShowDialog(this, context);

        } catch (OutOfMemoryError | Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }

    @Override
    public void addDialog() {

    }

    @Override
    public void removeDialog() {

    }


}
