// Stand-in for SuperNova-Emoji's EmojIconActions under its readable names; the same helper as a.a_2.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.a.a_2;
import hani.momanii.supernova_emoji_library.a.g;

public class EmojIconActions extends a_2 {

	public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
		super(context, rootView, editText, emojiButton);
	}

	public void ShowEmojIcon() {
		a();
	}

	public void setKeyboardListener(g listener) {
		a(listener);
	}

	/** closeEmojIcon */
	public void b() {
		c();
	}
}
