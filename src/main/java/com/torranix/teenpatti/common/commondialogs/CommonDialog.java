/*
 * Shows a full-screen message box with a single OK button that the user cannot dismiss any other
 * way. Only the constructor that takes a message builds and shows it, and it does so through the
 * static commonDialog field, which every constructor points at the newest instance. Pressing OK
 * closes the dialog and stops the lobby's start-game timer when no game is running. For three
 * session-ending messages it also finishes the current FBActivity. Opening the dialog while the
 * lobby is idle increments a popup counter and stops the lobby's auto-start timer.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.common.MyApplication;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;
import com.torranix.teenpatti.social.socialactivity.FBActivity;

public class CommonDialog extends AppDialog
{

  /**
   * Every constructor overwrites this field, so it refers to the most recently created
   * CommonDialog. displayCommonDialog relies on it being the instance under construction.
   */
  public static CommonDialog commonDialog;
  private final Context context;
  private String message = "";


  /**
   * This constructor and the protected one only create the dialog and do not display anything.
   */
  public CommonDialog( Context context )
  {
    super( context );
    this.context = context;
    commonDialog = this;
  }


  public CommonDialog( Context context, int themeResId, String message )
  {
    super( context, themeResId );
    this.context = context;
    this.message = message;
    commonDialog = this;
    displayCommonDialog();
  }


  protected CommonDialog( Context context, boolean cancelable, OnCancelListener cancelListener )
  {
    super( context, cancelable, cancelListener );
    this.context = context;
    commonDialog = this;
  }


  private void displayCommonDialog()
  {
    commonDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
    commonDialog.setContentView( R.layout.exitdailogboxlayout );
    commonDialog.getWindow().setLayout( android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT );
    commonDialog.setCanceledOnTouchOutside( false );

    ImageView crossExitBtn = commonDialog.findViewById( R.id.crossExitBtn );
    crossExitBtn.setVisibility( View.INVISIBLE );
    // Consuming every key, Back included, keeps the dialog open until OK is pressed.
    commonDialog.setOnKeyListener( new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
      {
        return true;
      }
    } );
    TextView textView = commonDialog.findViewById( R.id.txtExitTitle );
    textView.setText( message + "" );

    Button btnNo = commonDialog.findViewById( R.id.btnExitNo );
    // The shared exit layout's "No" button is relabelled OK and becomes the only way to close the
    // dialog.
    btnNo.setText( context.getResources().getString( R.string.OK ) );

    btnNo.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        MediaPlayerUtil.getInstance().playButtonClickSound( context, 1 );
        // The dialog is closed first. Failures in the lobby calls below are caught and logged, and
        // they do not stop the message check that follows.
        CommonDialog.this.cancel();
        try
        {
          if ( LobbyActivity.getInstance() != null )
          {
            // When no game is running, the start-game timer held in MyApplication is cancelled
            // under the tag "commonDialogClose".
            if ( !LobbyActivity.getInstance().isGameRunning )
            {
              LobbyActivity.getInstance().cancelTimer( MyApplication.startGameTimer, "commonDialogClose" );
            }
          }
        }
        catch ( Exception e )
        {
          CommonMethods.displayStackTrace( e );
        }

        // The comparison is case-insensitive against localized strings. Only the rebuy-balance,
        // authentication-failure and signed-out-elsewhere messages finish FBActivity, and only
        // when an instance of it exists.
        if ( message.equalsIgnoreCase( context.getResources().getString( R.string.not_enough_balance_left_for_rebuying ) ) || message.equalsIgnoreCase( context.getResources().getString( R.string.auth_fail_login_again ) ) || message.equalsIgnoreCase( context.getResources().getString( R.string.signed_out_from_another_device ) ) )
        {
          Activity fbActivity = FBActivity.instance;
          if ( fbActivity != null )
          {
            fbActivity.finish();
          }
        }
      }
    } );

    try
    {
      if ( commonDialog != null )
      {
        applyImmersiveModeAndShowDialog( commonDialog, context );
      }

      // The lobby and the data container are each null-checked, because either may be absent when
      // the dialog opens.
      if ( LobbyActivity.getInstance() != null )
      {
        if ( AppDataContainer.getInstance() != null )
        {
          if ( !LobbyActivity.getInstance().isGameRunning )
          {
            // This step runs after the show attempt, whether or not the show succeeded.
            AppDataContainer.getInstance().autoGameStartPopupCounter++;
            LobbyActivity.getInstance().cancelTimer( LobbyActivity.getInstance().autoStartTimer, "commonDialog" );
          }
        }
      }
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }


  @Override
  public void addDialog()
  {

  }


  /**
   * Does nothing, so a failed show leaves commonDialog pointing at this instance.
   */
  @Override
  public void removeDialog()
  {

  }
}
