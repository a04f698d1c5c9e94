/*
 * Base class for RecyclerView adapters with the same shared helpers as the list adapter: toasts,
 * launching activities, alert and progress dialogs, inflation, and Fresco image loading through
 * FrescoImageLoaderInterface. All of them work against the Activity passed to the constructor.
 * Image requests go through getImgController, except local files, and empty paths fall back to the
 * default resource.
 */
package cn.evrito.formhabits.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.jianinterface.FrescoImageLoaderInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;

abstract public class JianmaiViewHolderAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements FrescoImageLoaderInterface {

    /**
     * The Activity every helper uses as Context and as the launcher for results. It is assigned
     * once in the constructor.
     */
    private Activity mContext;

    public JianmaiViewHolderAdapter(Activity pContext) {

        mContext = pContext;
    }

    /* 以下是保护函数，供继承类使用 */
    protected void showMsg(String pMsg, int pShowTime){
        Toast.makeText(mContext, pMsg, pShowTime).show();
    }

    protected void showMsg(String pMsg){
        Toast.makeText(mContext, pMsg, Toast.LENGTH_LONG).show();
    }

    protected void showMsg(int pResID){
        String pMsg = mContext.getString(pResID);
        Toast.makeText(mContext, pMsg, Toast.LENGTH_LONG).show();
    }

    protected void openActivity(Class<?> pClass){
        Intent _Intent = new Intent();
        _Intent.setClass(mContext, pClass);
        mContext.startActivity(_Intent);
    }

    protected void openActivity(Class<?> pClass, int pRequestCode){
        Intent _Intent = new Intent();
        _Intent.setClass(mContext, pClass);
        // Request codes of zero or below start the activity without expecting a result.
        if(pRequestCode > 0){
            mContext.startActivityForResult(_Intent, pRequestCode);
        }else {
            mContext.startActivity(_Intent);
        }
    }

    protected void openActivity(Class<?> pClass, String pName, Serializable pValue, int pRequestCode){
        Intent _Intent = new Intent();
        // The extra is stored under pName, and the positive-only request-code rule applies.
        _Intent.putExtra(pName, pValue);
        _Intent.setClass(mContext, pClass);
        if(pRequestCode > 0){
            mContext.startActivityForResult(_Intent, pRequestCode);
        }else{
            mContext.startActivity(_Intent);
        }
    }

    protected LayoutInflater getMyLayoutInflater(){
        LayoutInflater _LayoutInflater = LayoutInflater.from(mContext);
        return _LayoutInflater;
    }

    public void setAlertDialogIsClose(DialogInterface pDialogInterface, Boolean pIsClose){
        try{
            // Writes pIsClose into the superclass's mShowing field by reflection. Exceptions are
            // printed and not rethrown.
            Field _Field = pDialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            _Field.setAccessible(true);
            _Field.set(pDialogInterface, pIsClose);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    protected AlertDialog showMyAlertDialog(int pTitleResID, String pMessage, DialogInterface.OnClickListener pClickListener){
        // The positive button gets pClickListener and the cancel button only closes. The returned
        // dialog is already visible.
        String _Title = mContext.getResources().getString(pTitleResID);
        return showAlertDialog(_Title, pMessage, pClickListener);
    }

    private AlertDialog showAlertDialog(String _Title, String pMessage, DialogInterface.OnClickListener pClickListener) {
        return new AlertDialog.Builder(mContext).setTitle(_Title)
                .setMessage(pMessage)
                .setPositiveButton(R.string.btn_txt_sure, pClickListener)
                .setNegativeButton(R.string.btn_txt_cancel, null)
                .show();
    }

    /**
     * One shared slot: each show call overwrites it, leaving any earlier dialog open and out of
     * reach of dismissProgressDialog.
     */
    private ProgressDialog mProgressDialog;
    protected void showProgressDialog(int pTitleResID, int pMessageResID){
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(mContext.getString(pTitleResID));
        mProgressDialog.setMessage(mContext.getString(pMessageResID));
        mProgressDialog.show();
    }

    protected void showProgressDialog(String pMessage){
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(pMessage);
        mProgressDialog.show();
    }

    protected void showProgressDialog(String pTitle, String pMessage){
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(pTitle);
        mProgressDialog.setMessage(pMessage);
        mProgressDialog.show();
    }

    protected void dismissProgressDialog(){
        // The reference stays set after dismissing, and nothing happens if no dialog was ever
        // shown.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public DraweeController getImgController(SimpleDraweeView pSdv, String pPath) {
        AbstractDraweeController _Controller = null;
        // Null or empty paths yield a null controller. For other paths pSdv must be non-null,
        // since its old controller is passed in for reuse.
        if(!TextUtils.isEmpty(pPath)){
            Uri _Uri = Uri.parse(pPath);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(_Uri)
                    .setAutoRotateEnabled(true).setLocalThumbnailPreviewsEnabled(true).build();
            _Controller = Fresco.newDraweeControllerBuilder().setOldController(pSdv.getController())
                    .setImageRequest(request).setAutoPlayAnimations(true).build();
        }
        return _Controller;
    }

    @Override
    public void loadResImg(SimpleDraweeView pSdv,int pImgRes,int pDefaultRes,ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            // Non-positive image ids switch to pDefaultRes, which is not checked itself. For
            // example, ids 0 and 0 give a URI ending in "/0".
            if(pImgRes > 0){
                pSdv.setController(getImgController(pSdv, "res://cn.evrito.formhabit/" + pImgRes));
            }else {
                pSdv.setController(getImgController(pSdv, "res://cn.evrito.formhabit/" + pDefaultRes));
            }

            GenericDraweeHierarchy _GDH = pSdv.getHierarchy();
            _GDH.setActualImageScaleType(scaleType);
        }
    }

    @Override
    public void loadFileImg(SimpleDraweeView pSdv,String pFilePath,int pDefaultRes, ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            if(!TextUtils.isEmpty(pFilePath)){
                pSdv.getHierarchy().setActualImageScaleType(scaleType);
                // Local files bypass getImgController and go through setImageURI with a file URI.
                // The scale type is set first.
                pSdv.setImageURI(Uri.fromFile(new File(pFilePath)));
            }else{
                loadResImg(pSdv, pDefaultRes, pDefaultRes, scaleType);
            }
        }
    }

    @Override
    public void loadRemoteImg(SimpleDraweeView pSdv,String pImgUrl,int pDefaultRes, ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            if(!TextUtils.isEmpty(pImgUrl)){

                // Only paths beginning with "/images/" get the fixed http host prefix. Any other
                // non-empty string is parsed as given.
                if (pImgUrl.startsWith("/images/")) {
                    pImgUrl = "http://203.0.113.10" + pImgUrl;
                }

                pSdv.setController(getImgController(pSdv, pImgUrl));
                GenericDraweeHierarchy _GDH = pSdv.getHierarchy();
                _GDH.setActualImageScaleType(scaleType);
            }else{
                // An empty URL shows pDefaultRes through loadResImg, which also applies the scale
                // type.
                loadResImg(pSdv, pDefaultRes, pDefaultRes, scaleType);
            }
        }
    }
}
