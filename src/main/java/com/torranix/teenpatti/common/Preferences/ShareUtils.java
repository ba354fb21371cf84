/*
 * Shares an invite or referral message, optionally through WhatsApp, after its image has been
 * downloaded. A share call stores all message fields on the shared instance, opens a progress
 * dialog and asks ShareImageCache to fetch the image. When the file is ready, the cache calls
 * checkForFilePath through FilePathListener, which closes the dialog and hands the stored fields
 * to LobbyActivity. A share call must therefore come before the callback, since the callback reads
 * the dialog and fields set there.
 */
package com.torranix.teenpatti.common.Preferences;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.torranix.teenpatti.common.commondialogs.CustomProgressDialog;
import com.torranix.teenpatti.facebook.FilePathListener;
import com.torranix.teenpatti.image.ShareImageCache;
import com.torranix.teenpatti.lobby.lobbyactivity.LobbyActivity;

import java.io.File;

public class ShareUtils implements FilePathListener{


    /**
     * Holds the context passed at first creation until setInstance clears it.
     */
    public static ShareUtils instance ;

    Context context;
    ShareImageCache shareImageLoader;
    CustomProgressDialog customProgressDialog;

    String usercode,loggedInUser,message,amount,message1,refCode,shareImage,title,deeplinkurl,image_title,from,hint;

    /**
     * Any exception from the package lookup, including the package not being found, reports false.
     */
    private static boolean appInstalledOrNot(Context context, String packageName)
    {
        PackageManager packageManager=context.getPackageManager();
        boolean installed;
        try {

            packageManager.getPackageInfo(packageName,1);
            installed= true;
        }
        catch(Exception e)
        {
            installed= false;
        }
        return installed;
    }



    /**
     * Only the first call's context is kept; later contexts are ignored until setInstance resets
     * the instance.
     */
    public static ShareUtils getInstance(Context context){

        synchronized(Object.class){
            if(instance==null){
                instance=new ShareUtils(context);
            }
        }

        return instance;
    }

    /**
     * Drops the instance and ignores the argument, so the next getInstance builds a new one with
     * its own context.
     */
    public static void setInstance(Context activity){
        instance=null;
    }


    /**
     * The image cache is bound to this context and reports back to this instance.
     */
    public ShareUtils(Context context){
        this.context=context;
        shareImageLoader=new ShareImageCache(context,this);
    }



    /**
     * Routes by the stored title: "whatsapp" in any case goes to the WhatsApp share, and anything
     * else, null included, goes to the generic share.
     */
    @Override
    public void checkForFilePath(File path){

        customProgressDialog.closeProgressBar();

        if("whatsapp".equalsIgnoreCase(title)){

            LobbyActivity.getInstance().shareOnWhatsApp(path,context,usercode,loggedInUser,message,amount,hint,message1,refCode,shareImage,title,deeplinkurl,image_title,from);
        }
        else
            LobbyActivity.getInstance().shareToApps(path,context,usercode,loggedInUser,message,amount,hint,message1,refCode,shareImage,title,deeplinkurl,image_title,from);

    }

    /**
     * The context argument is used only for the dialog; sharing later uses the context kept from
     * construction.
     */
    public void moreshare(Context context,String usercode, String loggedInUser, String message, String amount, String hint, String message1, String refCode, String shareImage, String title, String deeplinkurl, String image_title, String from){


            this.usercode=usercode;
            this.loggedInUser=loggedInUser;
            this.message=message;
            this.amount=amount;
            this.message1=message1;
            this.refCode=refCode;
            this.shareImage=shareImage;
            this.title=title;
            this.deeplinkurl=deeplinkurl;
            this.image_title=image_title;
            this.from=from;
            this.hint=hint;


            customProgressDialog=new CustomProgressDialog(context,"Loading....");
            shareImageLoader.requestDownload(shareImage,image_title);



        }






    /**
     * Stores the same fields as moreshare, but starts the download only when WhatsApp is
     * installed. Otherwise it shows a toast and no callback follows.
     */
    public void whatsappshare(Context context,String usercode, String loggedInUser, String message, String amount, String hint, String message1, String refCode, String shareImage, String title, String deeplinkurl, String image_title, String from){

            this.usercode=usercode;
            this.loggedInUser=loggedInUser;
            this.message=message;
            this.amount=amount;
            this.message1=message1;
            this.refCode=refCode;
            this.shareImage=shareImage;
            this.title=title;
            this.deeplinkurl=deeplinkurl;
            this.image_title=image_title;
            this.from=from;
            this.hint=hint;


            if(appInstalledOrNot(context,"com.whatsapp")){
                customProgressDialog=new CustomProgressDialog(context,"Loading....");
                shareImageLoader.requestDownload(shareImage,image_title);
            }
            else{
                Toast.makeText(context,"Please install whatsapp to invite your friends",Toast.LENGTH_SHORT).show();
            }

        }




}
