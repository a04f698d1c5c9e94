/*
 * Handles taps in the emoji grid by editing the adapter's shared comment EditText. Every item
 * except the last appends the emoji for its Integer code point, and the last item removes trailing
 * text.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final FeedAdapter adapter;
    final List emojiList;

    EmojiItemClickListener(FeedAdapter feedAdapter, List list) {
        this.adapter = feedAdapter;
        this.emojiList = list;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String text = this.adapter.commentEditText.getText().toString();
        // The last grid item acts as a delete key.
        if (i == this.emojiList.size() - 1) {
            if (text.length() != 0) {
                EditText editText = this.adapter.commentEditText;
                // Cuts two UTF-16 chars. For example, length 5 keeps the first 3, and length 1
                // gives max(0, -1) = 0, which empties the box.
                editText.setText(text.substring(0, Math.max(0, text.length() - 2)));
            }
        } else {
            Integer num = (Integer) adapterView.getAdapter().getItem(i);
            EditText editText = this.adapter.commentEditText;
            editText.setText(this.adapter.commentEditText.getText().toString() + this.adapter.emojiFromCodePoint(num.intValue()));
        }
        // setText moves the cursor to the start, so it is put back at the end, where the next
        // emoji or deletion applies.
        this.adapter.commentEditText.setSelection(this.adapter.commentEditText.length());
    }
}
