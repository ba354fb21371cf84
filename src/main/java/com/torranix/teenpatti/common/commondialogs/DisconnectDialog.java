/*
 * Shows a fixed disconnect message that the user cannot close. Every constructor builds and
 * displays it at once, hides the exit layout's button and close icon, and turns off Back and
 * outside touches, so closing it needs a dismiss() call on the instance. It is shown through
 * AppDialog's show path, which copies immersive flags from the context when that context is an
 * Activity.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;

public class DisconnectDialog extends AppDialog
{
  /**
   * Each constructor sets this to the instance itself, and the display code works through it.
   */
  Dialog disconnectDialog;
  private Context context;


  public DisconnectDialog( @NonNull Context context )
  {
    super( context );
    this.context = context;
    disconnectDialog = this;
    displayDisconnectDialog( context );
  }


  public DisconnectDialog( @NonNull Context context, @StyleRes int themeResId )
  {
    super( context, themeResId );
    this.context = context;
    disconnectDialog = this;
    displayDisconnectDialog( context );
  }


  protected DisconnectDialog( @NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener )
  {
    super( context, cancelable, cancelListener );
    this.context = context;
    disconnectDialog = this;
    displayDisconnectDialog( context );
  }


  public void displayDisconnectDialog( Context context )
  {
    disconnectDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
    disconnectDialog.setContentView( R.layout.exitdailogboxlayout );
    disconnectDialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    // Clearing FLAG_FULLSCREEN and then setting it again ends with the flag set.
    disconnectDialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
    disconnectDialog.getWindow().setBackgroundDrawableResource( R.color.dialog_bg );
    // The window wraps its content, unlike CommonDialog, which fills the screen.
    disconnectDialog.getWindow().setLayout( android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT );
    disconnectDialog.setCanceledOnTouchOutside( false );
    disconnectDialog.setCancelable( false );
    TextView txtExitTitle = disconnectDialog.findViewById( R.id.txtExitTitle );

    txtExitTitle.setText( context.getResources().getString( R.string.disconnect_msg ) );
    Button btnExitNo = disconnectDialog.findViewById( R.id.btnExitNo );
    btnExitNo.setText( context.getResources().getString( R.string.OK ) );
    // The button is labelled OK and then hidden, so it gives no way out.
    btnExitNo.setVisibility( View.INVISIBLE );
    ImageView cross_exit = disconnectDialog.findViewById( R.id.crossExitBtn );
    cross_exit.setVisibility( View.INVISIBLE );
    // AppDialog's show path makes the window non-focusable while it shows, then restores focus
    // after copying the activity's system UI flags.
    applyImmersiveModeAndShowDialog( disconnectDialog, context );
  }


  @Override
  public void addDialog()
  {

  }


  @Override
  public void removeDialog()
  {

  }
}
