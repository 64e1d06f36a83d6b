/*
 * Shows catalogue items in a swipeable ViewPager, one item per page. onCreate reads the list and
 * the start page from the launching intent, then init binds the pager and jumps to that page.
 * mPager, currentPage and NUM_PAGES are static, so every instance shares them and they keep their
 * values after the activity closes.
 */
package com.calmerix;

import adapter.CatalogFullScreenAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import model.Catalogue;

import utils.K;

public class CatalogFullScreenActivity extends AppCompatActivity {

    private static ViewPager mPager;
    /**
     * Overwritten only when the intent carries a list; otherwise the value left by an earlier
     * instance is kept.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Activity mActivity = this;
    private ArrayList<Catalogue> listCatalogue = new ArrayList<>();

    private void init() {
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new CatalogFullScreenAdapter(mActivity, listCatalogue));
        NUM_PAGES = listCatalogue.size();
        // Page 0 is the pager's default, so the jump happens only for a later page.
        if (currentPage > 0) {
            mPager.setCurrentItem(currentPage);
        }

        // Auto-advance runnable; it is never posted to the handler
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The page wraps around: with 3 pages it shows 0, 1 and 2, then currentPage
                // reaches 3, equals NUM_PAGES, and goes back to 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_full_screen);
        // Without the list extra, listCatalogue stays empty and the pager has no pages.
        if (getIntent().getExtras() != null && getIntent().hasExtra(K.CatalogList)) {
            listCatalogue = (ArrayList) getIntent().getSerializableExtra(K.CatalogList);
            currentPage = getIntent().getIntExtra(K.CURRENT_PAGE, 0);
        }
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
