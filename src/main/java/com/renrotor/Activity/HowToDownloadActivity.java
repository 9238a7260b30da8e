/*
 * Walks the user through four guide images in a ViewPager, with four dot indicators and a Next
 * card. onCreate finds the views first, then installs the adapter and a page listener that redraws
 * the dots. The images array, the dots array and the adapter's page count all depend on the same
 * order and length. selectDot(0) is called once by hand because the listener only fires on later
 * page changes.
 */
package com.renrotor.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrotor.R;
import com.renrotor.Utils.StatusBarColor;

/**
 * Four how-to pages with one dot each. Next moves one page on and closes the screen from the last
 * page.
 */
public class HowToDownloadActivity extends AppCompatActivity {

    /**
     * Page order and page count both come from this array, and the four dot views in FindViews
     * must match its length.
     */
    int[] images = {R.drawable.img_1, R.drawable.img_2, R.drawable.img_3, R.drawable.img_4};

    ViewPager vp_howtodownload;
    CardView cv_next;
    ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_how_to_download);
        getSupportActionBar().setTitle("How To Download");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FindViews();

        vp_howtodownload.setAdapter(new HowToPagerAdapter());
        vp_howtodownload.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Setting the adapter does not report the starting page to the listener, so the first dot
        // is lit here.
        selectDot(0);

        cv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page getCurrentItem is 3, so next is 4, which equals images.length,
                // and the screen finishes instead of moving on.
                int next = vp_howtodownload.getCurrentItem() + 1;
                if (next < images.length) {
                    vp_howtodownload.setCurrentItem(next);
                } else {
                    finish();
                }
            }
        });
    }

    private void FindViews() {
        vp_howtodownload = findViewById(R.id.vp_howtodownload);
        cv_next = findViewById(R.id.cv_next);
        // Index i in dots stands for page i, and selectDot relies on that match.
        dots = new ImageView[]{findViewById(R.id.dot_1), findViewById(R.id.dot_2), findViewById(R.id.dot_3), findViewById(R.id.dot_4)};
    }

    private void selectDot(int position) {
        // Every dot is reset on each call, so only the dot at position shows as enabled, and a
        // position outside 0..3 leaves all dots disabled.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? R.drawable.dot_enable : R.drawable.dot_disable);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Each page is layout_howtodownlado_pager, an ImageView showing one of the images.
     */
    public class HowToPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the page view itself, because instantiateItem returns the
            // inflated ImageView.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container just below. The
            // layout's root must be an ImageView, or this cast fails.
            ImageView page = (ImageView) LayoutInflater.from(HowToDownloadActivity.this).inflate(R.layout.layout_howtodownlado_pager, container, false);
            page.setImageResource(images[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view balances the addView in instantiateItem when ViewPager discards a
            // page that is no longer nearby.
            container.removeView((View) object);
        }
    }
}
