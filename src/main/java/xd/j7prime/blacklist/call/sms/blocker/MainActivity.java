/*
 * Main screen: a tabbed action bar with three icon tabs over a ViewPager filled by
 * TabPagerAdapter, with PageChangeListener and MainTabListener both given this activity. It also
 * starts analytics reporting through MobclickAgent and loads an interstitial ad that the static
 * showAd displays once it is ready. The back key opens an exit confirmation dialog instead of
 * leaving.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ilovehh.blocker.R;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends ActionBarActivity {
    ActionBar actionBar;
    ViewPager pager;

    public void startUmeng() {
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Runs in onCreate, so MobclickAgent is configured before the first onResume reports to
        // it.
        startUmeng();

        actionBar = this.getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#f75421")));

        setContentView(R.layout.activity_main);

        loadAd();

        pager = (ViewPager) findViewById(R.id.pager);
        android.support.v4.app.FragmentManager fm = this.getSupportFragmentManager();

        PageChangeListener pageChangeListener = new PageChangeListener(
                this);
        pager.setOnPageChangeListener(pageChangeListener);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fm);
        pager.setAdapter(tabPagerAdapter);
        actionBar.setDisplayShowTitleEnabled(true);

        MainTabListener tabListener = new MainTabListener(
                this);
        ActionBar.Tab firstTab = actionBar.newTab()
                .setIcon(R.drawable.call)
                .setTabListener(tabListener);
        // Tabs take positions in the order they are added: 0 call, 1 message, 2 block.
        actionBar.addTab(firstTab);

        ActionBar.Tab secondTab = actionBar.newTab()
                .setIcon(R.drawable.message)
                .setTabListener(tabListener);
        actionBar.addTab(secondTab);

        ActionBar.Tab thirdTab = actionBar.newTab()
                .setIcon(R.drawable.block)
                .setTabListener(tabListener);
        actionBar.addTab(thirdTab);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Each onResume report here is paired with an onPause report in the method below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; it only shows the exit dialog, and this
        // activity is passed as both constructor arguments.
        ExitConfirmDialog exitDialog = new ExitConfirmDialog(this, this);
        // The window background is transparent, so only the dialog's own layout is drawn.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
    }

    public void loadAd() {
        // The ad loads asynchronously, so isLoaded stays false until the request completes. The
        // field is static and is replaced on every loadAd call, which each new MainActivity makes
        // in onCreate.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdCloseListener(this));
    }

    private static InterstitialAd interstitialAd;
    /**
     * Shows the ad only if it has finished loading and does nothing otherwise. interstitialAd
     * starts as null, so loadAd must have run before this is called.
     */
    public static void showAd() {
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
