package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class CategorySaveListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategorySaveListener(CategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the selected index (0 life to 4 emotion) back under result code 103 and closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("category", activity.selectedIndex);
        activity.setResult(CategoryActivity.requestCode, intent);
        activity.finish();
    }
}
