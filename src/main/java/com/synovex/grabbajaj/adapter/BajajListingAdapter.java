/*
 * Turns a list of station info models into list rows showing the id, station name, distance in
 * meters, an arrow icon and a thumbnail. A row is inflated only when the list view passes no
 * recycled view. Every text and image is set again on each call, so a reused row shows the current
 * item. getItemId returns the position, while getId returns the model's own string id for callers
 * that need it.
 */
package com.synovex.grabbajaj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.model.AndroidBajajInfo;
import com.synovex.grabbajaj.util.media.ImageUtil;
import com.synovex.grabbajaj.util.media.RoundedCornersTransformation;
import com.synovex.grabbajaj.util.uri.UriUtil;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Creates BAJAJ station listing
 *
 */
public class BajajListingAdapter extends BaseAdapter {
    private Context context;
    private List<AndroidBajajInfo> bajajInfoList;

    public BajajListingAdapter(Context applicationContext, List<AndroidBajajInfo> items){
        this.context = applicationContext;
        this.bajajInfoList = items;
    }

    @Override
    public int getCount() {
        return bajajInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return bajajInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike getItemId, which returns only the position, this reads the string id of the item at
     * that position.
     */
    public String getId(int position) {
        return bajajInfoList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.home_list_item, null);
        }

        // Fetch return
        AndroidBajajInfo bajajCurrent = bajajInfoList.get(position);

        // handle list row items
        ImageView thumbNail = (ImageView) convertView.findViewById(R.id.thumbnail);
        TextView txtId = (TextView) convertView.findViewById(R.id.bajajId);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView txtStation = (TextView) convertView.findViewById(R.id.station);
        TextView txtDistance = (TextView) convertView.findViewById(R.id.distance);
        TextView txtArrowIcon = (TextView) convertView.findViewById(R.id.arrowIcon);

        txtId.setText(bajajCurrent.getId());
        // The title shows the same string id as the id field.
        txtTitle.setText(bajajCurrent.getId());
        txtStation.setText(bajajCurrent.getStationName());
        // Groups thousands and keeps two decimals in the default locale; in an English locale
        // 1234.5 becomes 1,234.50 before the unit is added.
        String dist = String.format("%1$,.2f", bajajCurrent.getDistance());
        txtDistance.setText(dist + " meters");

        int colorGrey48 = Color.parseColor("#484848");
        // Builds a font icon sized for an action bar and tinted with the grey parsed above.
        Drawable icon = new IconDrawable(context, Iconify.IconValue.fa_arrow_circle_o_right)
                .actionBarSize()
                .color(colorGrey48);
        // Only the left slot is filled, so the arrow sits before the text; the next line sets 5
        // pixels of padding between them.
        txtArrowIcon.setCompoundDrawables(icon,null,null,null);
        txtArrowIcon.setCompoundDrawablePadding(5);

        // Featured image
        final int targetWidth = 40;
        final int targetHeight = 40;
        String thisUrl = ""; // no featured image being used for bajaj

        if(thisUrl == "")
        {
            // Image not set, use default image
            Picasso.with(context)
                    .load(R.drawable.ic_launcher)
                    .error(R.drawable.default_image)
                    .into(thumbNail);
        }
        else if(ImageUtil.IsImage(thisUrl))
        {
            Uri uri = UriUtil.getUriFromUrl(thisUrl);
            Picasso.with(context)
                    .load(uri)
                    .resize(targetWidth, targetHeight)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(5, 10))
                    .into(thumbNail);
        }
        else
        {
            thumbNail.setImageResource(R.drawable.default_image);
        }

        return convertView;
    }
}
