/*
 * Presents a message, typically a side-show request, in a panel at the bottom of the screen with
 * accept and reject buttons. If the message contains the side-show request text, a ten-second
 * countdown shows the seconds left and sends a reject command when it runs out. Each button builds
 * a command from the logged-in user name and the current game id through CommandBuilder and sends
 * it through ConnectionManager. It then stops the countdown and dismisses whichever dialog
 * GameDataContainer holds as the rummy dialog. Construction first dismisses a rummy dialog that is
 * still showing, then shows this one with the drop-down animation.
 */
package com.torranix.teenpatti.common.commondialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.connection.ConnectionManager;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.game.message.CommandBuilder;

public class CommonRummyDialog extends AppDialog
{
  public CountDownTimer sideShowTimer;
  /**
   * Countdown length in seconds. The value 10 gives a 10000 ms timer that ticks every 1000 ms.
   */
  int timer = 10;
  Context context;
  String message;
  GameDataContainer gameDataContainer;
  /**
   * Set to this instance and passed to applyImmersiveModeAndShowDialog.
   */
  public CommonRummyDialog commonRummyDialog;


  public CommonRummyDialog( Context context, String message, RelativeLayout rl_normalButtons )
  {
    super( context );
    this.context = context;
    this.message = message;
    this.commonRummyDialog = this;
    gameDataContainer = GameDataContainer.getInstance();
    displayCommonRummyDialog( message, rl_normalButtons );
  }


  public CommonRummyDialog( @NonNull Context context, @StyleRes int themeResId, String message, RelativeLayout rl_normalButtons )
  {
    super( context, themeResId );
    this.context = context;
    this.message = message;
    this.commonRummyDialog = this;
    gameDataContainer = GameDataContainer.getInstance();
    displayCommonRummyDialog( message, rl_normalButtons );
  }


  public void displayCommonRummyDialog( String message, RelativeLayout rl_normalButtons )
  {
    // Only one rummy dialog stays visible: a registered predecessor that is still showing is
    // dismissed before this one is built.
    if ( gameDataContainer.getCommonRummyDialog() != null && gameDataContainer.getCommonRummyDialog().isShowing() )
    {
      gameDataContainer.getCommonRummyDialog().dismiss();
    }
    Window window = this.getWindow();
    this.setContentView( R.layout.sideshow_request_dialog );
    window.setLayout( android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT );
    // Replaces the transparent background set in AppDialog's constructor with the dialog_bg
    // colour.
    window.setBackgroundDrawableResource( R.color.dialog_bg );

    // The panel spans the full width returned for rl_normalButtons and 20% of its height, pinned
    // to the bottom. For example, a height of 1080 gives (int)(1080 * 0.2f) = 216 px.
    int[] screenWidthHeight = CommonMethods.getScreenWidthAndHeight( context, rl_normalButtons );
    int width = screenWidthHeight[0];
    int height = screenWidthHeight[1];
    RelativeLayout rl_sideshow = findViewById( R.id.rl_sideshow );
    RelativeLayout.LayoutParams llp = ( RelativeLayout.LayoutParams ) rl_sideshow.getLayoutParams();
    llp.width = width;
    llp.height = ( int ) ( height * .2f );
    llp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );

    ImageView accept_sideshow = findViewById( R.id.accept_sideshow );
    ImageView reject_sideshow = findViewById( R.id.reject_sideshow );
    final TextView txtExitTitle = findViewById( R.id.txtExitTitle );
    final TextView tv_validaity = findViewById( R.id.tv_validaity );

    // A substring match against the localized side-show text decides whether the countdown runs.
    // For any other message the countdown label is hidden and no timer is created.
    if ( message.contains( context.getResources().getString( R.string.sideshow_request ) ) )
    {
      tv_validaity.setText( "" + timer );
      sideShowTimer = new CountDownTimer( timer * 1000, 1000 )
      {

        public void onTick( long millisUntilFinished )
        {
          // Integer division truncates, so 9,999 ms left shows as 9. The label starts at 10 before
          // the first tick.
          int seconds = ( int ) ( millisUntilFinished / 1000 );
          tv_validaity.setText( seconds + "" );
        }


        public void onFinish()
        {
          // An unanswered request counts as a rejection
          String loginId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
          // The user name and game id are read when the timer expires, not when the dialog is
          // built.
          String game_id = GameDataContainer.getInstance().getGameID();
          String msgE = CommandBuilder.getInstance().buildSideShowRejectMessage( loginId, game_id );
          ConnectionManager.getInstance().sendMessage( msgE );
          if ( gameDataContainer.getCommonRummyDialog() != null && gameDataContainer.getCommonRummyDialog().isShowing() )
          {
            gameDataContainer.getCommonRummyDialog().dismiss();
          }
        }
      }.start();
    }
    else
    {
      tv_validaity.setVisibility( View.INVISIBLE );
    }
    // The message is parsed as HTML, so any markup in it formats the title.
    txtExitTitle.setText( Html.fromHtml( message ) );
    // The accept and reject commands are sent for any message, not only side-show requests.
    accept_sideshow.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        MediaPlayerUtil.getInstance().playButtonClickSound( context, 1 );
        String myLoginId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
        String gameId = GameDataContainer.getInstance().getGameID();

        String cmdF = CommandBuilder.getInstance().buildSideShowAcceptMessage( myLoginId, gameId );
        ConnectionManager.getInstance().sendMessage( cmdF );

        // Cancelling stops onFinish from also sending a reject after the accept has gone out.
        // sideShowTimer is null when the message was not a side-show request.
        if ( sideShowTimer != null )
        {
          sideShowTimer.cancel();
        }
        if ( gameDataContainer.getCommonRummyDialog() != null && gameDataContainer.getCommonRummyDialog().isShowing() )
        {
          gameDataContainer.getCommonRummyDialog().dismiss();
        }
      }
    } );

    reject_sideshow.setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        MediaPlayerUtil.getInstance().playButtonClickSound( context, 1 );
        String myLoginId = AppDataContainer.getInstance().getLoginDetailsEntity().getUserName();
        String gameId = GameDataContainer.getInstance().getGameID();
        String cmdE = CommandBuilder.getInstance().buildSideShowRejectMessage( myLoginId, gameId );
        ConnectionManager.getInstance().sendMessage( cmdE );

        if ( sideShowTimer != null )
        {
          // As with accept, stopping the timer prevents a second reject from onFinish.
          sideShowTimer.cancel();
        }
        if ( gameDataContainer.getCommonRummyDialog() != null && gameDataContainer.getCommonRummyDialog().isShowing() )
        {
          gameDataContainer.getCommonRummyDialog().dismiss();
        }
      }
    } );

    try
    {
      // Replaces the default animation chosen in AppDialog's constructor before the dialog is
      // shown.
      applyAnimation( 4 );
      applyImmersiveModeAndShowDialog( commonRummyDialog, context );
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


  @Override
  public void removeDialog()
  {
    // When showing fails, the registration in GameDataContainer is cleared, so later checks find
    // no rummy dialog to dismiss.
    gameDataContainer.setCommonRummyDialog( null );
  }
}
