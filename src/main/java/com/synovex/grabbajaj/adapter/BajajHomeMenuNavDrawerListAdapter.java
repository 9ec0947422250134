/*
 * Feeds a navigation drawer list with one row per home menu item, showing the item's id, name,
 * count and icon. The list view calls getCount, getItem, getItemId and getView. getView inflates a
 * row only when no recycled view is passed in, then sets every field again, so a reused row never
 * keeps an earlier item's text. The icon is chosen by its URL string: an empty string loads the
 * launcher icon, an image URL is fetched, resized and rounded through Picasso, and anything else
 * gets the default image.
 */
package com.synovex.grabbajaj.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovex.grabbajaj.R;
import com.synovex.grabbajaj.model.AndroidBajajHomeMenu;
import com.synovex.grabbajaj.util.media.ImageUtil;
import com.synovex.grabbajaj.util.media.RoundedCornersTransformation;
import com.synovex.grabbajaj.util.uri.UriUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Creates Bajaj navigation menu
 *
 */
public class BajajHomeMenuNavDrawerListAdapter  extends BaseAdapter {

    private Context context;
    private List<AndroidBajajHomeMenu> menuList;
    /**
     * Created by the first row that needs inflating, then kept for later calls.
     */
    private LayoutInflater inflater;

    public BajajHomeMenuNavDrawerListAdapter(Context applicationContext, List<AndroidBajajHomeMenu> navDrawerItems){
        this.context = applicationContext;
        this.menuList = navDrawerItems;

    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    /**
     * With id 7 at position 2 this returns 7; with id 0 at position 2 it returns 2.
     */
    @Override
    public long getItemId(int position) {
        // Prefer the menu id when it is set, otherwise fall back to the position
        return menuList.get(position).getId() > 0 ? menuList.get(position).getId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            if (inflater == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it, since the list view adds rows itself.
            v = inflater.inflate(R.layout.home__nav_list_item, parent, false);
        }

        AndroidBajajHomeMenu menu = menuList.get(position);

        TextView txtRowId = (TextView) v.findViewById(R.id.rowId);
        ImageView imgIcon = (ImageView) v.findViewById(R.id.icon);
        TextView txtTitle = (TextView) v.findViewById(R.id.title);
        TextView txtCount = (TextView) v.findViewById(R.id.counter);

        txtRowId.setText(String.valueOf(menu.getId()));
        txtTitle.setText(menu.getName());

        txtCount.setText(String.valueOf(menu.getCount()));

        // Works with Picasso
        final int targetWidth = 32;
        final int targetHeight = 32;

        String thisUrl = menu.getIcon();
        // The literal comes first, so a null icon does not throw here and moves on to the image
        // check.
        if("".equals(thisUrl))
        {
            // Image not set, use default image
            Picasso.with(context)
                    .load(R.drawable.ic_launcher)
                    .error(R.drawable.default_image)
                    .into(imgIcon);
        }
        else if(ImageUtil.IsImage(thisUrl))
        {
            Uri uri = UriUtil.getUriFromUrl(thisUrl);
            Picasso.with(context)
                    .load(uri)
                    .resize(targetWidth, targetHeight)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(5, 10))
                    .into(imgIcon);
        }
        else
        {
            imgIcon.setImageResource(R.drawable.default_image);
        }

        return v;

    }
}
