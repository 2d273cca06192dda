/*
 * Binds a list of TradingAreaBean.DsBean posts to rows that all use one layout. Each row shows a
 * phone number, the first ten characters of a delivery time, the text content, an avatar fetched
 * from a remote upload path, and a grid of attached pictures. The adapter gives each row an inner
 * ViewHolder, whose prepareData fills the views from the bound bean and rebuilds the picture list.
 * Tapping a grid cell starts ImagePagerActivity with that row's picture list and the tapped index.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.TradingAreaBean;
import com.elsanix.treasure.ui.home.GridViewInScroll;
import com.elsanix.treasure.ui.home.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaAdapter<T extends TradingAreaBean.DsBean> extends BaseListAdapter<T> implements AdapterView.OnItemClickListener {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The holder is built with the layout id from getViewId, so the injected view ids must
        // exist in the layout that method returns.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // The same layout is returned for every bean and position.
        return R.layout.tradingarea_item;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_trading_head)
        private ImageView iv_trading_head;

        @ViewInject(R.id.tv_trading_phone_num)
        private TextView tv_trading_phone_num;

        @ViewInject(R.id.tv_trading_date)
        private TextView tv_trading_date;

        @ViewInject(R.id.tv_trading_text)
        private TextView tv_trading_text;

        /**
         * Each holder gets its own BitmapUtils, used only for the avatar.
         */
        BitmapUtils bitmapUtils = new BitmapUtils();

        @ViewInject(R.id.gridView)
        private GridViewInScroll gridView;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        /**
         * The grid adapter and the click listener both read this same list object, so whatever
         * prepareData last put in it is what they show and pass on.
         */
        private ArrayList<String> images = new ArrayList<String>();


        /**
         * Puts the whole URL list under image_urls and the tapped index under image_index, then
         * starts ImagePagerActivity from the holder's context.
         */
        protected void imageBrowser(int position, ArrayList<String> urls) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }

        @Override
        protected void prepareData() {

            tv_trading_phone_num.setText(bean.getPhone());

            String delivery_time = bean.getDelivery_time();
            // The delivery time must be at least ten characters long, otherwise substring throws
            // StringIndexOutOfBoundsException; a null value throws NullPointerException.
            tv_trading_date.setText(delivery_time.substring(0, 10));

            tv_trading_text.setText(bean.getContent());
            // The avatar address is a fixed upload directory followed by photo_name, and the image
            // is loaded into the head view asynchronously by this holder's BitmapUtils.
            bitmapUtils.display(iv_trading_head, "http://uploads.example:8080/Public/Uploads/" + bean.getPhoto_name());


            List<String> allImage = bean.getAllImage();

            // Clearing first keeps pictures from an earlier bind of this holder out of the new
            // row.
            images.clear();

            for (int i = 0; i < allImage.size(); i++) {
                // Empty strings are skipped, so a post whose list is three entries with one ""
                // shows two pictures.
                if (!allImage.get(i).equals("")) {
                    images.add(allImage.get(i));
                }
                // This runs on every pass of the loop, so after the last pass the visibility and
                // column count match the final filtered count.
                if (images.size() == 0) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                }
                // Column count depends on how many images there are
                switch (images.size()) {
                    case 1:
                        gridView.setNumColumns(1);
                        break;
                    case 2:
                        gridView.setNumColumns(2);
                        break;
                    case 3:
                        gridView.setNumColumns(3);
                        break;
                    // Four pictures get two columns, forming a 2x2 block rather than a row of
                    // three with one picture left over.
                    case 4:
                        gridView.setNumColumns(2);
                        break;
                    // Five to nine pictures use three columns, so nine fill a 3x3 block and five
                    // fill one row of three plus a row of two.
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        gridView.setNumColumns(3);
                        break;
                }
            }
            // A fresh ImageAdapter is attached on every bind, built on the shared images list.
            ImageAdapter adapter = new ImageAdapter(context, images);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is an index into images, because the grid's adapter was built
                    // from that same list.
                    imageBrowser(position, images);
                }
            });
        }

    }

    /**
     * Builds a BitmapUtils that decodes with RGB_565, two bytes per pixel and no alpha, showing
     * defaultImg while loading and failedImg when a load fails.
     */
    protected BitmapUtils initBitmapUtils(int defaultImg, int failedImg) {
        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.configDefaultLoadFailedImage(failedImg);
        bitmapUtils.configDefaultLoadingImage(defaultImg);
        return bitmapUtils;
    }

}
