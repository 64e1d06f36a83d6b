/*
 * Shows catalogue items as thumbnail rows, each with an image and a serial number. Rows follow the
 * ViewHolder pattern: a fresh row inflates item_catalog and tags its holder, and a recycled row
 * reuses it. Tapping an image opens CatalogFullScreenActivity. The intent carries the whole
 * catalogue list and the tapped position, so the full-screen screen receives every item along with
 * where to start.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmerix.CatalogFullScreenActivity;
import com.calmerix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.Catalogue;

import utils.CTextView;
import utils.K;

public class CatalogeAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    private ArrayList<Catalogue> catalogList = new ArrayList<>();
    /**
     * Overwritten at the start of every getView call; initView fills whichever holder it currently
     * points to.
     */
    private ViewHolder holder;

    public class ViewHolder {
        protected ImageView imageView;
        protected CTextView serialNo;
    }

    public CatalogeAdapter(Activity mActivity, ArrayList<Catalogue> catalogList) {
        this.mActivity = mActivity;
        this.catalogList = catalogList;
        inflater = LayoutInflater.from(mActivity);
    }

    private void initView(View convertView) {
        holder.imageView = convertView.findViewById(R.id.ivCataloge);
        holder.serialNo = convertView.findViewById(R.id.txtSerialNo);
    }

    @Override
    public int getCount() {
        return catalogList.size();
    }

    @Override
    public Object getItem(int i) {
        return catalogList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when the row is recycled.
        holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_catalog, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Catalogue data = catalogList.get(position);

        // Picasso loads each image asynchronously into the row's ImageView, whose earlier image
        // stays until the new one arrives.
        Picasso.with(mActivity).load(data.getImageUrl()).into(holder.imageView);
        // A new listener is set on every bind, so a recycled row always opens the position it
        // currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(mActivity, CatalogFullScreenActivity.class);
            // The list travels through the Serializable extra overload, so every Catalogue in it
            // must be serializable, and large lists make the intent large.
            intent.putExtra(K.CatalogList, catalogList);
            intent.putExtra(K.CURRENT_PAGE, position);
            mActivity.startActivity(intent);
            }
        });

        holder.serialNo.setText("Sr.No.: " + data.getSrNo());

        return convertView;
    }
}
