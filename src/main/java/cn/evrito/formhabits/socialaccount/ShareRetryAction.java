/*
 * Holds the eleven arguments of a QQ share. When authorisation succeeds, onAuthSuccess passes them
 * to ShareActivity.shareToTencent in the same order.
 */
package cn.evrito.formhabits.socialaccount;

/**
 * After the QQ log-in, the share that needed it is sent again with the same arguments.
 */
class ShareRetryAction implements AuthSuccessCallback {
    final ShareActivity activity;
    /**
     * The order must match shareToTencent's parameters. All of them are strings, so the compiler
     * would not catch two that were swapped.
     */
    final String title, url, comment, summary, images, format, type, playurl, site, fromurl, nswb;

    ShareRetryAction(ShareActivity activity, String title, String url, String comment, String summary,
                     String images, String format, String type, String playurl, String site,
                     String fromurl, String nswb) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.comment = comment;
        this.summary = summary;
        this.images = images;
        this.format = format;
        this.type = type;
        this.playurl = playurl;
        this.site = site;
        this.fromurl = fromurl;
        this.nswb = nswb;
    }

    @Override
    public void onAuthSuccess() {
        activity.shareToTencent(title, url, comment, summary, images, format, type, playurl, site, fromurl, nswb);
    }
}
