/*
 * Hosts the home screen: a navigation drawer, three grids of HomeMenu tiles and a banner ad.
 * onCreate wires the toolbar and drawer, builds the grids, starts the notification service when
 * online, then initialises the ad SDK and loads the banner. A tile tap goes to
 * onGridItemClickHandler, which maps the tile's menu id to a target screen and a catid extra.
 * Drawer items go through onNavigationItemSelected to screens, store listings or share sheets. The
 * ad view found in showAds is paused, resumed and destroyed along with the activity. A back press
 * either closes the drawer or needs a second press within four seconds to leave.
 */
package com.exam.spardhapariksha;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.aboutus.AboutUsActivity;
import com.exam.aboutus.HelpViewActivity;
import com.exam.admanager.AdmobBannerManager;
import com.exam.currentaffairs.CurrentaffairListActivity;
import com.exam.datamanager.TestsetManager;
import com.exam.dayspecial.DaySpecialActivity;
import com.exam.impwebsites.ImpWebsiteActivity;
import com.exam.jobnotifications.JobNotificationActivity;
import com.exam.models.HomeMenu;
import com.exam.noticeboards.NoticeBoardActivity;
import com.exam.noticeboards.NotificationService;
import com.exam.settingui.SettingCustomActivity;
import com.exam.testui.TestsetViewActivity;
import com.exam.utility.ColoredSnackbar;
import com.exam.utility.ConnectionManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Log tag, used by showAds when ad setup throws.
     */
    private static String TAG = MainActivity.class.getSimpleName();
    private static final int REQUEST_CODE = 1234;
    /**
     * Time in milliseconds of the last back press that showed the exit snackbar. It starts at 0,
     * so the first press always shows the snackbar.
     */
    private long lastBackPressTime = 0;
    private RecyclerView homeMenuSection1;
    private RecyclerView homeMenuSection2;
    private RecyclerView homeMenuSection3;
    /**
     * Assigned only in onBackPressed. onCreate and onNavigationItemSelected look the drawer up
     * into local variables instead.
     */
    private DrawerLayout drawer;
    /**
     * The view with id adLayout, used as the anchor for share error snackbars.
     */
    private View parentLayout;
    private TextView txtSection1Heading;
    private TextView txtSection2Heading;
    private TextView txtSection3Heading;
    /**
     * Set by showAds. It stays null if no view with that id is found, which is why each lifecycle
     * method checks it.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, otherwise every lookup returns
        // null.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar host the options menu that onCreateOptionsMenu inflates.
        setSupportActionBar(toolbar);
        homeMenuSection1 = findViewById(R.id.HomeMenuSection1);
        homeMenuSection2 = findViewById(R.id.HomeMenuSection2);
        homeMenuSection3 = findViewById(R.id.HomeMenuSection3);
        txtSection1Heading = findViewById(R.id.txtSection1Heading);
        txtSection2Heading = findViewById(R.id.txtSection2Heading);
        txtSection3Heading = findViewById(R.id.txtSection3Heading);
        parentLayout = findViewById(R.id.adLayout);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are handled by onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
        // Must come after the heading and grid lookups above, since it writes to those views.
        loadGridMenuView();
        StartAutoUpdateService();
        // The SDK is initialised before showAds requests the first banner.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        showAds();
    }

    /**
     * Within this activity it runs only from onCreate. If the device is offline at that moment,
     * the service is not started until the activity is created again.
     */
    public void StartAutoUpdateService() {
        //service is started only if there is internet connectivity
        if (ConnectionManager.isOnline(this)) {
            startService(new Intent(this, NotificationService.class));
        }

    }

    /**
     * Builds the three home grids, each with its own list, adapter and three-column
     * GridLayoutManager. Tile menu ids are 1, 3 and 4 to 15, and they must match the cases in
     * onGridItemClickHandler. Each count comes from TestsetManager.getTestSetCount by category
     * number, and that number has to equal the catid the click handler sends for the same tile.
     * For example, the economics tile has menu id 10 and both counts and opens category 10, while
     * the aptitude tile has menu id 11 and uses category 7.
     */
    private void loadGridMenuView() {
        List<HomeMenu> homeMenuArrayList = new ArrayList<>();
        // One manager instance serves every count lookup below.
        TestsetManager testsetManager = new TestsetManager(this);


        txtSection1Heading.setText(R.string.Section1Heading);
        homeMenuArrayList.add(new HomeMenu(1, getString(R.string.currentaffairs), R.mipmap.ic_caquestionset,
                testsetManager.getTestSetCount(1)));
        // The day special tile has a fixed count of 1, shown as "1+".
        homeMenuArrayList.add(new HomeMenu(3, getString(R.string.dayspecial), R.mipmap.ic_day_special, 1));
        HomeMenuAdapter adapter1 = new HomeMenuAdapter(this, homeMenuArrayList);

        // All three adapters send clicks to onGridItemClickHandler, which ignores the position and
        // uses only the menu id.
        adapter1.setOnItemClickListener(new HomeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeMenu model) {
                onGridItemClickHandler(model);
            }
        });

        // Three columns per row, so section 2's nine tiles fill three rows and section 1's two
        // tiles share one row.
        homeMenuSection1.setLayoutManager(new GridLayoutManager(this, 3));
        homeMenuSection1.setAdapter(adapter1);

        List<HomeMenu> homeMenuArrayList2 = new ArrayList<>();
        txtSection2Heading.setText(R.string.Section2Heading);
        homeMenuArrayList2.add(new HomeMenu(4, getString(R.string.computerawarness), R.mipmap.ic_computer,
                testsetManager.getTestSetCount(2)));
        homeMenuArrayList2.add(new HomeMenu(5, getString(R.string.agriculture), R.mipmap.ic_agriculture, testsetManager.getTestSetCount(3)));
        homeMenuArrayList2.add(new HomeMenu(6, getString(R.string.science), R.mipmap.ic_science, testsetManager.getTestSetCount(4)));
        homeMenuArrayList2.add(new HomeMenu(7, getString(R.string.history), R.mipmap.ic_history, testsetManager.getTestSetCount(5)));
        homeMenuArrayList2.add(new HomeMenu(8, getString(R.string.geography), R.mipmap.ic_geography, testsetManager.getTestSetCount(6)));
        homeMenuArrayList2.add(new HomeMenu(9, getString(R.string.poliscience), R.mipmap.ic_political, testsetManager.getTestSetCount(8)));
        homeMenuArrayList2.add(new HomeMenu(10, getString(R.string.economics), R.mipmap.ic_economics, testsetManager.getTestSetCount(10)));
        homeMenuArrayList2.add(new HomeMenu(11, getString(R.string.aptitude), R.mipmap.ic_aptitude, testsetManager.getTestSetCount(7)));
        homeMenuArrayList2.add(new HomeMenu(12, getString(R.string.english), R.mipmap.ic_english, testsetManager.getTestSetCount(9)));


        HomeMenuAdapter adapter2 = new HomeMenuAdapter(this, homeMenuArrayList2);

        adapter2.setOnItemClickListener(new HomeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeMenu model) {
                onGridItemClickHandler(model);
            }
        });

        homeMenuSection2.setLayoutManager(new GridLayoutManager(this, 3));
        homeMenuSection2.setAdapter(adapter2);

        List<HomeMenu> homeMenuArrayList3 = new ArrayList<>();
        txtSection3Heading.setText(R.string.Section3Heading);
        // Section 3 tiles use a fixed count of 10, shown as "10+", rather than a looked-up count.
        homeMenuArrayList3.add(new HomeMenu(13, getString(R.string.impwebs), R.mipmap.ic_weblinks, 10));
        homeMenuArrayList3.add(new HomeMenu(14, getString(R.string.jobsads), R.mipmap.ic_job_alret, 10));
        homeMenuArrayList3.add(new HomeMenu(15, getString(R.string.noticeboards), R.mipmap.ic_noticeboards, 10));
        HomeMenuAdapter adapter3 = new HomeMenuAdapter(this, homeMenuArrayList3);

        adapter3.setOnItemClickListener(new HomeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeMenu model) {
                onGridItemClickHandler(model);
            }
        });

        homeMenuSection3.setLayoutManager(new GridLayoutManager(this, 3));
        homeMenuSection3.setAdapter(adapter3);
    }

    /**
     * Any exception during ad setup is caught and logged with its stack trace, so it does not
     * abort onCreate.
     */
    public void showAds() {
        try {
            // Keeping the view in a field lets onPause, onResume and onDestroy forward the
            // lifecycle to it.
            mAdView = findViewById(R.id.adView);
            AdmobBannerManager mAdmobBannerManager = new AdmobBannerManager(this, mAdView);
            mAdmobBannerManager.loadAds();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * A press first closes an open drawer and stops there. Otherwise it needs a second press
     * within 4000 ms to leave the activity.
     */
    @Override
    public void onBackPressed() {
        // Looked up again on each press, because onCreate kept the drawer only in a local
        // variable.
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            // Returning here keeps the drawer-closing press from counting toward the exit window.
            return;
        }
        // Example: a press at 10000 ms finds 0 < 6000, shows the snackbar and stores 10000. A
        // press at 12000 ms finds 10000 < 8000 false and exits through the superclass. A press at
        // 15000 ms instead finds 10000 < 11000 true and shows the snackbar again.
        if (lastBackPressTime < System.currentTimeMillis() - 4000) {
            ColoredSnackbar.alert(Snackbar.make(drawer, getString(R.string.closemessge), Snackbar.LENGTH_LONG)).show();
            // The window starts at this press, so the next press must come within 4000 ms to exit.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_navigation, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Opens settings with a slide transition and returns true to mark the click consumed. Any
        // other item falls through to the superclass.
        if (id == R.id.action_settings) {
            Intent intent = new Intent();
            intent.setClass(this, SettingCustomActivity.class);
            intent.putExtra("Title", getString(R.string.setting));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The drawer item's own label becomes the "Title" extra, so each destination receives the
        // same text as the tapped item.
        String title = item.getTitle().toString();
        Intent intent = new Intent();

        // Most cases start an activity with the title and the shared slide transition. The rating
        // case and the last two cases open store listings by package id, and the two share cases
        // open a system chooser.
        switch (id) {
            case R.id.nav_dayspecial:
                intent.setClass(this, DaySpecialActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            case R.id.nav_impweb:
                intent.setClass(this, ImpWebsiteActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.nav_jobalert:
                intent.setClass(this, JobNotificationActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            case R.id.nav_noticeboard:
                intent.setClass(this, NoticeBoardActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            case R.id.navItemSetting:
                intent.setClass(this, SettingCustomActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.navItemRating:
                // Opens the listing for this app's own package id.
                launchMarket(this.getPackageName());
                break;
            case R.id.navItemShare:
                shareAppLink();
                break;
            case R.id.navItemAboutus:
                intent.setClass(this, AboutUsActivity.class);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.navItemHelp:
                intent.setClass(this, HelpViewActivity.class);
                // Help is the only drawer target that also receives a MODE extra, here 2.
                intent.putExtra("MODE", 2);
                intent.putExtra("Title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.navItemShareApk:
                shareAppApk();
                break;
            // These two items open store listings for fixed package ids rather than this app's.
            case R.id.nav_spm:
                launchMarket("com.exam.spardhapariksha_mr");
                break;
            case R.id.nav_pm:
                launchMarket("com.exam.pratiyogita_hi");
                break;
            default:
                break;

        }

        // Runs for every item, including ones no case matches. Returning true marks the tapped
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Maps a tile's menu id to a target activity and a catid extra, and each case also passes the
     * tile's title. Test set tiles open TestsetViewActivity with catid 1 to 10, in the same
     * category order used for their counts. Menu id 3 sends 17, 13 sends 16, 14 sends 18 and 15
     * sends 19.
     */
    private void onGridItemClickHandler(HomeMenu menuItem) {
        Intent intent = new Intent();
        switch (menuItem.getMenuId()) {
            case 1:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 1);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 2:
                // Unlike the other cases, no catid is passed here.
                intent.setClass(this, CurrentaffairListActivity.class);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 3:
                intent.setClass(this, DaySpecialActivity.class);
                intent.putExtra("catid", 17);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 4:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 2);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 5:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 3);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 6:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 4);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 7:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 5);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;
            case 8:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 6);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 9:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 8);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 10:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 10);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 11:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 7);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 12:
                intent.setClass(this, TestsetViewActivity.class);
                intent.putExtra("catid", 9);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 13:
                intent.setClass(this, ImpWebsiteActivity.class);
                intent.putExtra("catid", 16);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;
            case 14:
                intent.setClass(this, JobNotificationActivity.class);
                intent.putExtra("catid", 18);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;

            case 15:
                intent.setClass(this, NoticeBoardActivity.class);
                intent.putExtra("catid", 19);
                intent.putExtra("Title", menuItem.getMenuTitle());
                break;
            default:
                break;
        }

        // overridePendingTransition takes effect only when called right after startActivity, so
        // these two calls must stay in this order.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void launchMarket(String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            lanuchWebBrowser(appId);
        }

    }

    /**
     * Second step of launchMarket, reached only after the market URI found no handler.
     */
    private void lanuchWebBrowser(String appId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));

        } catch (android.content.ActivityNotFoundException anfe) {
            // no browser available, nothing to do
        }
    }

    /**
     * Sends a plain-text message through the system chooser, with the app name as the subject. The
     * body is the share_message text, followed directly by this app's web store link and two
     * newlines. Any exception shows a share error snackbar anchored on the ad layout.
     */
    private void shareAppLink() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
            // No separator is added, so share_message must end with its own space or newline to
            // keep the link apart.
            String link = getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + " \n\n";
            share.putExtra(Intent.EXTRA_TEXT, link);
            // The chooser makes the user pick the target app each time, with share_title as its
            // heading.
            startActivity(Intent.createChooser(share, getString(R.string.share_title)));
        } catch (Exception e) {
            ColoredSnackbar.alert(Snackbar.make(parentLayout, R.string.share_error, Snackbar.LENGTH_LONG)).show();
        }

    }


    /**
     * Shares the installed APK file located at publicSourceDir. If the package-archive type fails,
     * the catch block repeats the share with application/zip; if that fails too, a snackbar says so.
     */
    private void shareAppApk() {
        try {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            share.setType("application/vnd.android.package-archive");
            // publicSourceDir is the path of the installed base APK. It is wrapped as a file URI
            // for the EXTRA_STREAM list.
            File originalApk = new File(getApplicationInfo().publicSourceDir);
            uris.add(Uri.fromFile(originalApk));
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // A null chooser title uses the system default heading.
            startActivity(Intent.createChooser(share, null));
        } catch (Exception e) {
            // retry with a generic archive type
            ArrayList<Uri> uris = new ArrayList<Uri>();
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            share.setType("application/zip");
            File originalApk = new File(getApplicationInfo().publicSourceDir);
            uris.add(Uri.fromFile(originalApk));
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            try {
                startActivity(Intent.createChooser(share, null));
            } catch (Exception e2) {
                ColoredSnackbar.alert(Snackbar.make(parentLayout, R.string.share_error, Snackbar.LENGTH_LONG)).show();
            }
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        // The ad is paused before the superclass call, the reverse of the order used in onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumed after the superclass call, the reverse of the order used in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Released before the superclass call, matching the order used in onPause.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
