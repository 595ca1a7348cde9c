/*
 * List adapter that shows one image per KeyModel and loads each logo with Glide. A fade animation
 * plays each time a row is shown. Each row is inflated from the given layout once, then reused
 * through a holder kept in the view's tag.
 */
package designe.rkeyboa.rdtheme.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.models.KeyModel;

import java.util.ArrayList;

public class KeyAdapter extends ArrayAdapter<KeyModel> {
    private Context context;
    private int layoutResId;

    private Animation fadeAnimation;

    private ArrayList<KeyModel> keys;

    public KeyAdapter(Context context, int layoutResourceId,
                      ArrayList<KeyModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.keys = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        KeyViewHolder holder;

        if (row == null) {
            // The context must be an Activity, since the inflater comes from this cast; any other
            // Context throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            holder = new KeyViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.image);

            // The holder is kept in the tag so that a recycled convertView skips findViewById.
            row.setTag(holder);
        } else {
            holder = (KeyViewHolder) row.getTag();
        }

        KeyModel item = keys.get(position);

        // The animation is reloaded and restarted on every call, so reused rows animate again when
        // they scroll back into view.
        fadeAnimation = AnimationUtils.loadAnimation(context,
                R.anim.app_anim);
        holder.image.startAnimation(fadeAnimation);

        // Glide loads the logo into the reused ImageView and replaces any load still pending for
        // that view.
        Glide
                .with(context)
                .load(item.getAppLogo())
                .into(holder.image);

        return row;
    }

    static class KeyViewHolder {
        ImageView image;
    }

}
