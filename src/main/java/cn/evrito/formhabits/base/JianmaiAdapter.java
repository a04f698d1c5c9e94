/*
 * Base class for ListView-style adapters (BaseAdapter). It keeps the hosting Activity and gives
 * subclasses shared helpers: toasts, activity launching, alert and progress dialogs, a layout
 * inflater, and Fresco image loading through FrescoImageLoaderInterface. The three image loaders
 * all end in getImgController or setImageURI. The file and remote loaders fall back to loadResImg
 * with the default resource when their path is empty. The show and dismiss progress-dialog methods
 * share one dialog field. Two sizing helpers compute square cell sizes and apply them as list
 * layout params.
 */
package cn.evrito.formhabits.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.fresco.request.FrescoHelper;
import cn.evrito.formhabits.fresco.instrumentation.InstrumentedDraweeView;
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

/**
 * 所有JianmaiAdapter继承Jianmai的基类，此类主要实现公用的部分
 *
 */
abstract public class JianmaiAdapter extends BaseAdapter implements FrescoImageLoaderInterface{

    /**
     * Set only in the constructor. It is the Context for toasts, dialogs, inflation and drawee
     * views, and the Activity that launches other screens, which startActivityForResult requires.
     */
    private Activity mContext;

    public JianmaiAdapter(Activity pContext) {

        mContext = pContext;
    }

    /* 以下是保护函数，供继承类使用 */
    protected void showMsg(String pMsg, int pShowTime){
        // pShowTime goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(mContext, pMsg, pShowTime).show();
    }

    protected void showMsg(String pMsg){
        Toast.makeText(mContext, pMsg, Toast.LENGTH_LONG).show();
    }

    protected void showMsg(int pResID){
        // The resource id is resolved against the activity, so an unknown id throws here before
        // any toast appears.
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
        // Only a positive request code starts the activity for a result. Zero or a negative code
        // falls back to plain startActivity, and onActivityResult is then not called for it.
        if(pRequestCode > 0){
            mContext.startActivityForResult(_Intent, pRequestCode);
        }else{
            mContext.startActivity(_Intent);
        }
    }

    protected void openActivity(Class<?> pClass, String pName, Serializable pValue, int pRequestCode){
        Intent _Intent = new Intent();
        // Puts the single extra under pName before the target class is set. The request code
        // follows the same positive-only rule as the overload above.
        _Intent.putExtra(pName, pValue);
        _Intent.setClass(mContext, pClass);
        if(pRequestCode > 0){
            mContext.startActivityForResult(_Intent, pRequestCode);
        }else{
            mContext.startActivity(_Intent);
        }
    }

    protected void openActivity(Class<?> pClass, Intent pIntent, int pRequestCode){
        // A null intent does nothing. Otherwise setClass replaces any component already on the
        // caller's intent, and its extras and flags are kept.
        if(pIntent != null){
            pIntent.setClass(mContext, pClass);
            if(pRequestCode > 0){
                mContext.startActivityForResult(pIntent, pRequestCode);
            }else{
                mContext.startActivity(pIntent);
            }
        }
    }

    protected LayoutInflater getMyLayoutInflater(){
        LayoutInflater _LayoutInflater = LayoutInflater.from(mContext);
        return _LayoutInflater;
    }

    public void setAlertDialogIsClose(DialogInterface pDialogInterface, Boolean pIsClose){
        try{
            // Looks up a field named mShowing declared on the dialog's superclass and writes
            // pIsClose into it. Any failure, such as no such field or a null dialog, is printed
            // and swallowed, so the call never throws.
            Field _Field = pDialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            _Field.setAccessible(true);
            _Field.set(pDialogInterface, pIsClose);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected AlertDialog showMyAlertDialog(int pTitleResID, String pMessage, DialogInterface.OnClickListener pClickListener){
        // Resolves the title from resources. In the dialog the positive button runs
        // pClickListener, while the negative button has a null listener, so it only closes the
        // dialog. The dialog is returned already shown.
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
     * Holds only the most recently created progress dialog. Each showProgressDialog overload
     * replaces it without dismissing the earlier one, so dismissProgressDialog closes only the
     * latest.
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
        // Before any show this does nothing. The field is not cleared after dismissing, so later
        // calls dismiss the same dialog again.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    protected InstrumentedDraweeView createView() {

        // Builds the drawee hierarchy from FrescoHelper for this activity and wraps it in a new
        // instrumented view. This is for cells built in code rather than inflated.
        GenericDraweeHierarchy gdh = FrescoHelper.getHierarchy(mContext);
        return new InstrumentedDraweeView(mContext,gdh);
    }

    @Override
    public DraweeController getImgController(SimpleDraweeView pSdv, String pPath){
        AbstractDraweeController _Controller = null;
        // A null or empty path returns null. Any other path needs a non-null pSdv, because its
        // current controller is handed to setOldController so Fresco can reuse it. Requests enable
        // auto-rotation, local thumbnail previews and animation autoplay.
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
    public void loadResImg(SimpleDraweeView pSdv,int pImgRes,int pDefaultRes, ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            // A positive id wins. Otherwise pDefaultRes is used without a check, so with both ids
            // 0 the URI ends in "/0".
            if(pImgRes > 0){
                pSdv.setController(getImgController(pSdv, "res://cn.evrito.formhabit/" + pImgRes));
            }else {
                pSdv.setController(getImgController(pSdv, "res://cn.evrito.formhabit/" + pDefaultRes));
            }

            // The scale type is applied after the controller in both branches.
            GenericDraweeHierarchy _GDH = pSdv.getHierarchy();
            _GDH.setActualImageScaleType(scaleType);
        }
    }

    @Override
    public void loadFileImg(SimpleDraweeView pSdv,String pFilePath,int pDefaultRes, ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            if(!TextUtils.isEmpty(pFilePath)){
                pSdv.getHierarchy().setActualImageScaleType(scaleType);
                // Uri.fromFile makes a file URI, and setImageURI uses the view's default
                // controller, not getImgController. The auto-rotate and thumbnail options above
                // therefore do not apply to files.
                pSdv.setImageURI(Uri.fromFile(new File(pFilePath)));
            }else{
                // An empty path passes the default as both ids, so loadResImg picks the default
                // whether or not it is positive.
                loadResImg(pSdv, pDefaultRes, pDefaultRes, scaleType);
            }
        }
    }

    @Override
    public void loadRemoteImg(SimpleDraweeView pSdv,String pImgUrl,int pDefaultRes, ScalingUtils.ScaleType scaleType) {
        if(pSdv != null){
            if(!TextUtils.isEmpty(pImgUrl)){

                // Server-relative paths starting with "/images/" get a fixed http host prepended,
                // for example "/images/a.jpg" becomes host + "/images/a.jpg". Full URLs and other
                // strings reach Uri.parse unchanged.
                if (pImgUrl.startsWith("/images/")) {
                    pImgUrl = "http://203.0.113.10" + pImgUrl;
                }

                pSdv.setController(getImgController(pSdv, pImgUrl));
                GenericDraweeHierarchy _GDH = pSdv.getHierarchy();
                _GDH.setActualImageScaleType(scaleType);
            }else{
                loadResImg(pSdv, pDefaultRes, pDefaultRes, scaleType);
            }
        }
    }

    public int calcDesiredSize(int parentWidth ,int parentHeight) {
        int portraitDivisor;

        // Ensure that we get all the columns on the screen whether in
        // portrait mode or landscape mode.
        if (mContext.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            portraitDivisor = 2;
        } else {
            portraitDivisor = 3;
        }
        // The cell side is parent height over 2 in landscape or 3 otherwise, capped at the parent
        // width. For example, portrait with height 1200 and width 700 gives 400. Landscape with
        // height 600 and width 250 gives 300, capped to 250.
        int size = parentHeight / (portraitDivisor);
        // Make sure that the cells are no wider than the parent.
        if (size > parentWidth) {
            size = parentWidth;
        }
        return size;
    }

    public static void updateViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params are replaced only when missing or of a different size. Equal sizes keep the
        // existing params, which avoids a needless relayout. New params are always
        // AbsListView.LayoutParams, the type list and grid children expect.
        if (layoutParams == null || ((layoutParams.width != width)
                || (layoutParams.height != height))) {
            layoutParams = new AbsListView.LayoutParams(width, height);
            view.setLayoutParams(layoutParams);
        }
    }
}
