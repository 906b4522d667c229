/*
 * Adapts a banner list to a ViewPager. For each page the pager asks for, it builds a new
 * ImageView, loads the banner picture into it with Glide, and reports that banner's link to the
 * listener on a tap. The page view itself is the key object, so isViewFromObject compares by
 * identity and destroyItem only removes the view.
 */
package smt.radionanet.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import smt.radionanet.option.model.BannerModel;

/**
 * One page a banner: its image, and a tap hands its link to the listener.
 */
public class SliderAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<BannerModel> banners;
    private final SliderImageClickedListner listener;

    public SliderAdapter(Context context, ArrayList<BannerModel> banners, SliderImageClickedListner listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list must not be null. An empty list gives a pager with no pages.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // banner is final so each page's click handler reports its own banner's link, not that of
        // a later position.
        final BannerModel banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(banner.getImage()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSliderImageClicked(banner.getLink());
            }
        });
        // The page must be added to the container before it is returned, or the pager has nothing
        // to show.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface SliderImageClickedListner {
        void onSliderImageClicked(String url);
    }
}
