/*
 * Only the count extra is read here; the library's picker also takes a list of already chosen
 * paths to tick in advance, and it offers a camera tile and a folder choice.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for multi-image-selector's picker screen (not served). Views are built in code, no
 * resources: a list of the device's images (MediaStore, then the files in the public Pictures and
 * DCIM folders) with a checkbox each, and a 完成 button. At most EXTRA_SELECT_COUNT may be ticked;
 * 完成 returns their paths as an ArrayList<String> in EXTRA_RESULT with RESULT_OK.
 */
public class MultiImageSelectorActivity extends Activity {

    /** int: how many images may be ticked. */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** ArrayList<String>: the ticked images' paths. */
    public static final String EXTRA_RESULT = "select_result";

    private final ArrayList<String> paths = new ArrayList<String>();
    private ListView listView;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        paths.addAll(findImages());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing ticked this still returns RESULT_OK and an empty list, whereas the
                // library keeps its done button disabled until an image is chosen.
                ArrayList<String> result = new ArrayList<String>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        result.add(paths.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
                finish();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The device's images: MediaStore's, newest first, then those in Pictures and DCIM. */
    private Set<String> findImages() {
        Set<String> found = new LinkedHashSet<String>();
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        found.add(path);
                    }
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            // no permission or no media provider: fall back to the folders
        }
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        return found;
    }

    private static void addFiles(File dir, Set<String> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addFiles(file, found);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                found.add(file.getAbsolutePath());
            }
        }
    }
}
