/*
 * Hosts MultiImageSelectorFragment and keeps the list of chosen paths, which the fragment updates
 * through the ImageSelectCallback methods. Startup reads the extras and seeds the list from
 * default_list in multi mode, or from the saved state after re-creation. The fragment is added
 * only on a fresh start. The list goes back to the caller when 完成 is tapped, when a photo is
 * taken, or when a single pick is made with mode 1. A preview that answers 100 is passed on as
 * result 200 with its path.
 */
package cn.evrito.formhabits.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.habit.activity.DetailPhotoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures of the device. Extras: show_camera, max_select_count, select_count_mode
 * (0 single, 1 multi), default_list, and mode (1 = give the pick back at once). Answers RESULT_OK
 * with "select_result", or, after the preview in DetailPhotoActivity, 200 with "path".
 */
public class MultiImageSelectorActivity extends BaseActivity implements ImageSelectCallback {

    /**
     * Request code for DetailPhotoActivity; onActivityResult acts only on answers to this code.
     */
    private static final int REQUEST_PREVIEW = 300;

    /**
     * Holds the chosen paths in the order they were picked; this is the list returned as
     * "select_result".
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private boolean returnAtOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_multi_image_selector);

        Intent intent = getIntent();
        // Any other mode value, including a missing extra, sends single picks to the preview
        // instead.
        returnAtOnce = intent.getIntExtra("mode", 0) == 1;
        int selectMode = intent.getIntExtra("select_count_mode", MultiImageSelectorFragment.MODE_MULTI);
        // Single mode ignores default_list, so its list starts empty.
        if (selectMode == MultiImageSelectorFragment.MODE_MULTI && intent.hasExtra("default_list")) {
            resultList = intent.getStringArrayListExtra("default_list");
        }
        // This check runs after the extras, so the saved list replaces default_list and picks made
        // before a re-creation survive it.
        if (savedInstanceState != null && savedInstanceState.containsKey("result_list")) {
            resultList = savedInstanceState.getStringArrayList("result_list");
        }

        // Only multi mode gets a 完成 button; in single mode the list is returned from onPreview or
        // onPhotoTaken.
        if (selectMode == MultiImageSelectorFragment.MODE_MULTI) {
            setTitleRightText("相册", "返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnSelection();
                }
            });
        } else {
            setTitleWithBack("相册");
        }

        // After re-creation the fragment manager restores the fragment with its own arguments, so
        // adding it again would stack a second grid.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("max_select_count", intent.getIntExtra("max_select_count", 9));
            bundle.putInt("select_count_mode", selectMode);
            bundle.putBoolean("show_camera", intent.getBooleanExtra("show_camera", true));
            bundle.putStringArrayList("default_list", resultList);
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();
        }
    }

    /**
     * Returns whatever the list holds, which may be empty, and closes the picker.
     */
    private void returnSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("result_list", resultList);
    }

    @Override
    public void onSelect(String filePath) {
        // A path that is reported twice is kept only once.
        if (!resultList.contains(filePath)) {
            resultList.add(filePath);
        }
    }

    @Override
    public void onDeselect(String filePath) {
        // Removes the first equal path; a path that is not in the list leaves it unchanged.
        resultList.remove(filePath);
    }

    @Override
    public void onPhotoTaken(File newFile) {
        if (newFile != null) {
            // The photo is added to the earlier picks and all of them are returned together; for
            // example, two picks plus a photo return three paths.
            resultList.add(newFile.getAbsolutePath());
            returnSelection();
        }
    }

    /**
     * A single pick goes back at once with mode 1; otherwise DetailPhotoActivity shows it first.
     */
    @Override
    public void onPreview(String filePath) {
        // The list is replaced, not added to, so mode 1 always returns exactly the one previewed
        // path.
        if (returnAtOnce) {
            resultList.clear();
            resultList.add(filePath);
            returnSelection();
        } else {
            Intent intent = new Intent(this, DetailPhotoActivity.class);
            intent.putExtra("path", filePath);
            startActivityForResult(intent, REQUEST_PREVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answer 100 with data is passed on; any other answer leaves the picker open.
        if (requestCode == REQUEST_PREVIEW && resultCode == 100 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(200, intent);
            finish();
        }
    }
}
