/*
 * Shows a bottom strip of selectable profile pictures and reports the choice to a profile info
 * dialog. The strip uses either drawables named in the array or, at slot 0, a Facebook Graph
 * picture. setupPics builds the strip once from the constructor: it sizes each picture from the
 * strip height, tags every view with its picture name or URL, and marks the starting tag.
 * selectPic keeps the check marks and the selectedTag field in step. Each check tap, and each tap
 * on the surrounding layout, passes an index string to the game or lobby profile dialog, depending
 * on source.
 */
package com.torranix.teenpatti.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.GameDataContainer;
import com.torranix.teenpatti.common.commondialogs.AppDialog;
import com.torranix.teenpatti.image.ImageLoader;

import java.net.URL;

public class ProfilePicsDialog extends AppDialog {
    /**
     * Index of the chosen picture, kept as a string because the callbacks take it that way. It is
     * set only by selectPic and read when the outer layout is tapped.
     */
    private String selectedTag = "0";
    private ImageView[] profileImages, checkImages;
    private ProgressBar progressBar;
    Context context;
    AppDataContainer appData;
    ImageLoader imageLoader;
    String[] picNames;
    public ProfilePicsDialog(@NonNull Context context,
                             @StyleRes int themeResId, String[] pics, String onResources, String tag, RelativeLayout row, String fbId, String source) {
        super(context, themeResId);
        this.context=context;
        // picNames is the same array that setupPics later changes at slot 0, so selectPic compares
        // against the replaced name.
        this.picNames=pics;
        appData=AppDataContainer.getInstance();
        setupPics(pics,onResources, tag, row,fbId,source);
    }

    @Override
    public void addDialog() {
        AppDataContainer.getInstance().setPicsDialog(this);
    }

    @Override
    public void removeDialog() {
        AppDataContainer.getInstance().setPicsDialog(null);
    }

    public void setupPics(String[] pics, String onResources, final String tag, RelativeLayout row, String fbId, final String source){
        // Only one picture dialog stays on screen: a showing one registered in the shared
        // container is dismissed before this one is built.
        if(appData.getPicsDialog() != null && appData.getPicsDialog().isShowing()){
            appData.getPicsDialog().dismiss();
        }
        Window window= getWindow();
        setContentView(R.layout.pics_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.transparent_backgroud_color);
        // The reference row's size drives the layout. The strip gets its full width and 30% of its
        // height.
        int[] values=CommonMethods.getScreenWidthAndHeight(context,row);
        applyAnimation(4);
        applyImmersiveModeAndShowDialog(this,context);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);

        imageLoader = new ImageLoader(context);
        RelativeLayout parentLayout=(RelativeLayout) findViewById(R.id.rl_root);
        RelativeLayout subParentLayout=(RelativeLayout) findViewById(R.id.rl_sub_parent);
        HorizontalScrollView scrollView=(HorizontalScrollView) findViewById(R.id.pics_scroll);
        LinearLayout parentScrollContainer=(LinearLayout) findViewById(R.id.contact_container);

        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        params.width= values[0];
        params.height=(int)(values[1]*0.3f);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentLayout.setLayoutParams(params);

        profileImages=new ImageView[pics.length];
        checkImages=new ImageView[pics.length];
        // Outside resource mode, slot 0 is replaced with the Facebook id when it is non-blank and
        // not the text "null", and with "profile_user_1" otherwise.
        if(!"yes".equalsIgnoreCase(onResources)){
            if (fbId != null && !"null".equals(fbId) && !"".equals(fbId.trim())) {
                pics[0]=fbId;
            }else{
                pics[0] = "profile_user_1";
            }
        }
        final String finalFbId=fbId;
        // The tag string may hold a decimal form and is truncated, so "2.0" becomes 2. This local
        // shadows the selectedTag field and is used only for the first selectPic call.
        final int selectedTag = (int) Double.parseDouble(tag);
        for (int i = 0; i < pics.length; i++) {
            View contactLayout = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.profilepic_list_horbtm_item, null);

            profileImages[i] = (ImageView) contactLayout.findViewById(R.id.contact_image);
            // The progressBar field is overwritten on each pass, so after the loop it points at
            // the last row's bar.
            progressBar=(ProgressBar)contactLayout.findViewById(R.id.image_loader_progres_bar);
            checkImages[i] = (ImageView) contactLayout.findViewById(R.id.check_image_view);
            checkImages[i].setVisibility(View.VISIBLE);
            checkImages[i].setImageResource(R.drawable.circle);

            progressBar.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) profileImages[i].getLayoutParams();
            // Each picture is a square as tall as the strip, with 3% of that height as margin on
            // every side. For example, a 300 px strip gives 300x300 images with 9 px margins.
            layoutParams.width=params.height;
            layoutParams.height=params.height;
            layoutParams.topMargin=(int)(params.height*0.03f);
            layoutParams.leftMargin=(int)(params.height*0.03f);
            layoutParams.rightMargin=(int)(params.height*0.03f);
            layoutParams.bottomMargin=(int)(params.height*0.03f);
            profileImages[i].setLayoutParams(layoutParams);

            String picText = pics[i];
            int curResId=0;
            if("yes".equalsIgnoreCase(onResources)){
                // getIdentifier returns 0 when no drawable has that name, and setImageResource(0)
                // leaves the view with no image.
                curResId = context.getResources().getIdentifier(picText, "drawable", context.getPackageName());
                profileImages[i].setImageResource(curResId);
                profileImages[i].setTag(picText);
            }else{
                // Only slot 0 with a usable Facebook id loads from the network. Its image view is
                // tagged with the full URL, so selectPic sees a tag that differs from the stored
                // name.
                if(i == 0 && fbId != null && !"null".equals(fbId) && !"".equals(fbId.trim())) {
                    try {
                        URL url = new URL("https://graph.facebook.com/" + fbId + "/picture?type=large&width=210&height=210");
                        profileImages[i].setTag(url.toString());
                        imageLoader.load(url.toString(), (Activity)context, profileImages[i], progressBar);
                        progressBar.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // the first check image is tagged with the raw Facebook id
                    picText = finalFbId;
                }else{
                    curResId = context.getResources().getIdentifier(picText, "drawable", context.getPackageName());
                    profileImages[i].setImageResource(curResId);
                    profileImages[i].setTag(picText);
                }
            }

            // Rounding applies only when the drawable is a BitmapDrawable at this moment. Any other
            // drawable, or none, is left as it is.
            if(profileImages[i].getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap=((BitmapDrawable)profileImages[i].getDrawable()).getBitmap();
                Bitmap roundBitmap= CommonMethods.getRoundedCornerBitmap(bitmap,10);
                profileImages[i].setImageBitmap(roundBitmap);
            }

            checkImages[i].setVisibility(View.VISIBLE);
            checkImages[i].setBackgroundResource(R.drawable.circle);
            // The check view carries the picture name, or the raw Facebook id for slot 0.
            checkImages[i].setTag(picText);
            final int finalI = i;
            checkImages[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A check tap updates the marks, then reports the tapped index right away.
                    // Source "game" sends it to the in-game profile dialog, and any other value
                    // sends it to the lobby one.
                    selectPic(finalI);
                    if("game".equalsIgnoreCase(source)){
                        GameDataContainer.getInstance().getGameProfileInfoDialog().onPicSelected(finalI+"", tag, true);
                    }else {
                        AppDataContainer.getInstance().getProfileInfoDialog().onPicSelected(finalI+"", tag, true);
                    }
                }
            });
            parentScrollContainer.addView(contactLayout);

        }
        // Marks the caller's starting picture before any tap happens. A tag beyond the array makes
        // selectPic throw, and its catch swallows the error.
        selectPic(selectedTag);
        subParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                try{
                    // Tapping outside the pictures closes the registered dialog. It reports
                    // selectedTag, which still holds its initial "0" if selectPic never marked a
                    // picture.
                    if(appData.getPicsDialog() != null && appData.getPicsDialog().isShowing()){
                        appData.getPicsDialog().dismiss();
                    }

                    if("game".equalsIgnoreCase(source)){
                        GameDataContainer.getInstance().getGameProfileInfoDialog().onPicSelected(ProfilePicsDialog.this.selectedTag, tag, true);
                    }else {
                        AppDataContainer.getInstance().getProfileInfoDialog().onPicSelected(ProfilePicsDialog.this.selectedTag, tag, true);
                    }
                }catch (OutOfMemoryError e){
                    CommonMethods.displayStackTrace(e);
                }catch (Exception e){
                    CommonMethods.displayStackTrace(e);
                }
            }
        });
    }

    /**
     * Walks every name and sets each check to either selected or circle. A picture is selected
     * when its index is pos and its image tag lacks "profile", or when the tag of image pos equals
     * that name, ignoring case. For example, pos 3 tagged "profile_user_4" is marked at the k
     * whose name is "profile_user_4".
     */
    public void selectPic(int pos){
        try{
            for(int k=0;k<picNames.length;k++){
                String imageName=picNames[k];
                // The position match alone is enough for tags without "profile", such as the
                // Facebook URL in slot 0.
                if(pos == k && !(profileImages[pos].getTag().toString().contains("profile"))){
                    checkImages[k].setVisibility(View.VISIBLE);
                    checkImages[k].setImageResource(R.drawable.check_selected);
                    selectedTag = pos+"";
                }else if(profileImages[pos].getTag().toString().equalsIgnoreCase(""+imageName)){
                    checkImages[k].setVisibility(View.VISIBLE);
                    checkImages[k].setImageResource(R.drawable.check_selected);
                    selectedTag = pos+"";
                }else{
                    checkImages[k].setVisibility(View.VISIBLE);
                    checkImages[k].setImageResource(R.drawable.circle);
                }
            }
        }catch (OutOfMemoryError e){
            CommonMethods.displayStackTrace(e);
        }catch (Exception e){
            CommonMethods.displayStackTrace(e);
        }
    }
}
