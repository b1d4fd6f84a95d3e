/*
 * When the screen opens, it copies the backup database over the app's database and reports the
 * outcome in the status text and in a long toast. The restore runs once, synchronously in onCreate
 * on the main thread, before the screen is first drawn; the Up button only finishes the screen.
 */
package com.exam.dbsync;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.datamanager.DatabaseManager;
import com.exam.datamanager.SQLiteDataManager;
import com.exam.spardhapariksha.R;

import java.io.File;

/**
 * Restores the database from the backup file named like the database (exam.db) in the app's
 * external files folder, and says whether it did or found no file.
 */
public class FileRestoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_restore);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // The title goes into the toolbar's own text view instead of the action bar's title, which
        // is switched off on the next line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.restore_data);

        String message = restoreDatabase();
        ((TextView) findViewById(R.id.txtRestoreStatus)).setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private String restoreDatabase() {
        // getExternalFilesDir(null) is the app's own folder on external storage, and the backup is
        // looked for there under the database's file name.
        File backup = new File(getExternalFilesDir(null), DatabaseManager.DATABASE_NAME);
        // A missing file and a directory with that name both count as no backup; the database and
        // the connection are then left untouched.
        if (!backup.isFile()) {
            return getString(R.string.restore_missing, backup.getPath());
        }
        // The shared connection is closed first, so the screens open the restored file afterwards.
        DatabaseManager.initializeInstance(this);
        DatabaseManager.getInstance().closeAll();
        SQLiteDataManager dataManager = new SQLiteDataManager(getApplicationContext(),
                DatabaseManager.DATABASE_NAME, null, DatabaseManager.DATABASE_VERSION);
        dataManager.createDatabaseFromFile(true, backup.getPath());
        return getString(R.string.restore_done, backup.getPath());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
