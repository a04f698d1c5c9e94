/*
 * Shows the device's pictures in a grid fed by loader 0, which starts in onActivityCreated. A
 * popup list of folders is anchored at the footer, and there can be a camera cell. Taps go through
 * selectImage: multi mode keeps selectedPaths and reports each change to the host through
 * ImageSelectCallback, while single mode asks the host to preview. The camera writes into
 * cameraFile, which is kept in the saved state, so its answer can still be delivered or the unused
 * file deleted. Arguments must be set before the view is created, since onViewCreated reads them
 * without a null check.
 */
package cn.evrito.formhabits.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.imageselector.adapter.FolderAdapter;
import cn.evrito.formhabits.imageselector.adapter.ImageAdapter;
import cn.evrito.formhabits.imageselector.bean.Folder;
import cn.evrito.formhabits.imageselector.bean.Image;
import cn.evrito.formhabits.imageselector.util.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the device's pictures, by folder, with a camera cell. Its host implements
 * ImageSelectCallback.
 */
public class MultiImageSelectorFragment extends Fragment {

    /** 单选 */
    public static final int MODE_SINGLE = 0;
    /** 多选 */
    public static final int MODE_MULTI = 1;

    /**
     * Camera request code; onActivityResult only handles answers to this code.
     */
    private static final int REQUEST_CAMERA = 100;

    GridView gridView;
    int gridWidth, gridHeight;
    ImageAdapter imageAdapter;
    FolderAdapter folderAdapter;
    FolderPopup folderPopup;
    TextView folderNameText;
    TextView timeText;
    private View footerView;

    /**
     * Paths chosen in multi mode. The default_list argument can replace this list, and its entries
     * count toward maxCount.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    List<Folder> folders = new ArrayList<>();
    boolean imagesLoaded = false;
    /**
     * Callbacks for the image loader; onActivityCreated starts loader id 0 with them.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new ImageLoaderCallbacks(this);

    private ImageSelectCallback callback;
    private int maxCount;
    private int mode;
    private File cameraFile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ImageSelectCallback.
        callback = (ImageSelectCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file, so a shot taken while the fragment was re-created can
        // still reach the host.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending file is saved; when the key is absent, the restore reads null.
        if (cameraFile != null) {
            outState.putSerializable("camera_file", cameraFile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing keys fall back to 9 pictures, multi mode and a visible camera cell.
        maxCount = args.getInt("max_select_count", 9);
        mode = args.getInt("select_count_mode", MODE_MULTI);
        boolean showCamera = args.getBoolean("show_camera", true);
        ArrayList<String> defaults = args.getStringArrayList("default_list");
        // Single mode ignores the defaults, so nothing starts out selected.
        if (mode == MODE_MULTI && defaults != null) {
            selectedPaths = defaults;
        }

        imageAdapter = new ImageAdapter(getActivity(), showCamera);
        imageAdapter.setMultiSelect(mode == MODE_MULTI);
        folderAdapter = new FolderAdapter(getActivity());

        timeText = (TextView) view.findViewById(R.id.timeline_area);
        timeText.setVisibility(View.GONE);
        footerView = view.findViewById(R.id.footer);
        footerView.setOnClickListener(new EmptyImageClickListener(this));
        folderNameText = (TextView) view.findViewById(R.id.category_btn);
        folderNameText.setText(R.string.folder_all);
        folderNameText.setOnClickListener(new FolderToggleClickListener(this));

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(imageAdapter);
        gridView.setOnScrollListener(new ImageScrollListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this, mode));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 首次加载所有图片
        getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    /**
     * The folder list pops up over the grid, at most 5/8 of its height.
     */
    void createFolderPopup(int width, int height) {
        folderPopup = new FolderPopup(getActivity());
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(width);
        folderPopup.setWidth(width);
        // For example, a grid 800 pixels high gives 800 * 5 / 8 = 500. The multiplication comes
        // first, so the integer division does not truncate to 0.
        folderPopup.setMaxHeight(height * 5 / 8);
        folderPopup.setAnchorView(footerView);
        // A modal ListPopupWindow takes focus and closes on a touch outside it.
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new FolderItemClickListener(this));
    }

    /**
     * The picture is taken into a new file, which goes to the host when the camera answers.
     */
    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent; in that case
        // only a toast is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Each shot gets a new file, and its file Uri is passed as EXTRA_OUTPUT, so the camera
            // writes the full picture there.
            cameraFile = ImageFileUtils.createImageFile(getActivity());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getActivity(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A successful shot hands the file to the host. A cancel or any other result deletes
            // whatever the camera left at that path.
            if (resultCode == Activity.RESULT_OK && cameraFile != null) {
                callback.onPhotoTaken(cameraFile);
            } else if (cameraFile != null && cameraFile.exists()) {
                cameraFile.delete();
            }
        }
    }

    /**
     * Single mode previews the picture; multi mode toggles it, up to max_select_count.
     */
    void selectImage(Image image, int mode) {
        // A null image is ignored, and nothing is reported to the host.
        if (image == null) {
            return;
        }
        if (mode == MODE_MULTI) {
            // A path that is already chosen is removed and reported as deselected.
            if (selectedPaths.contains(image.path)) {
                selectedPaths.remove(image.path);
                callback.onDeselect(image.path);
            } else {
                // At the limit, for example 9 chosen with a maximum of 9, only the toast shows.
                // The method returns before the adapter toggles, so the cell stays unchecked.
                if (selectedPaths.size() >= maxCount) {
                    Toast.makeText(getActivity(), "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedPaths.add(image.path);
                callback.onSelect(image.path);
            }
            // The adapter's checked state changes only after selectedPaths and the host have been
            // updated, so the three stay in step.
            imageAdapter.toggleSelect(image);
        } else {
            // In single mode nothing is stored here; the host decides whether to return the path
            // or preview it.
            callback.onPreview(image.path);
        }
    }

    /** ListPopupWindow under the name the layout listeners call. */
    static class FolderPopup extends ListPopupWindow {
        FolderPopup(Context context) {
            super(context);
        }

        void setMaxHeight(int height) {
            setHeight(height);
        }
    }
}
