// Stand-in for SuperNova-Emoji's EmojIconActions: the ImageView toggles an emoji grid that types into the edit text;
// keyboard open/close goes to a KeyboardListener.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;

public class EmojIconActions {

	private static final String DELETE = "\u232B";

	private final Context context;
	private final View rootView;
	private final EmojiconEditText editText;
	private final ImageView emojiButton;
	private PopupWindow popup;
	private KeyboardListener keyboardListener;
	private boolean keyboardOpen;

	public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
		this.context = context;
		this.rootView = rootView;
		this.editText = editText;
		this.emojiButton = emojiButton;
	}

	/** Arms the button toggle and starts watching the keyboard. */
	public void ShowEmojIcon() {
		// The button's image stays as it was set; the library swaps it between a keyboard icon and
		// a smiley icon as the panel opens and closes.
		emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
					editText.requestFocus();
					imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
				} else {
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					showPanel();
				}
			}
		});
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				rootView.getWindowVisibleDisplayFrame(visible);
				int screenHeight = rootView.getRootView().getHeight();
				boolean open = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
				if (open != keyboardOpen) {
					keyboardOpen = open;
					if (keyboardListener != null) {
						if (open) {
							keyboardListener.onKeyboardOpen();
						} else {
							keyboardListener.onKeyboardClose();
						}
					}
				}
			}
		});
	}

	public void setKeyboardListener(KeyboardListener listener) {
		keyboardListener = listener;
	}

	public void closeEmojIcon() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public void hide() {
		closeEmojIcon();
	}

	private void showPanel() {
		if (popup == null) {
			final ArrayList<String> items = new ArrayList<String>();
			// Only the emoticon block from U+1F600 to U+1F64F fills one grid here, where the
			// library's popup offers several emoji category pages with tabs and its own backspace
			// key.
			for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
				items.add(new String(Character.toChars(cp)));
			}
			items.add(DELETE);
			GridView grid = new GridView(context);
			grid.setNumColumns(8);
			grid.setBackgroundColor(0xFFF0F0F0);
			grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String item = items.get(position);
					if (DELETE.equals(item)) {
						editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
						editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
					} else {
						int start = Math.max(editText.getSelectionStart(), 0);
						int end = Math.max(editText.getSelectionEnd(), 0);
						editText.getText().replace(Math.min(start, end), Math.max(start, end), item);
					}
				}
			});
			int height = (int) (250 * context.getResources().getDisplayMetrics().density);
			popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
		}
		popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	public interface KeyboardListener {
		void onKeyboardOpen();

		void onKeyboardClose();
	}
}
