/*
 * Lists creation-tool privileges, with labels from a string array resource and icons loaded from
 * numbered remote images. The array is read once in the constructor, so its length fixes the row
 * count, and each position ties one label to one image.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.utils.GlideImageUtils;

public class PrivilegeAdapter extends BaseAdapter {

    private Context context;

    private String[] titles;

    public PrivilegeAdapter(Context context) {
        this.context = context;

        titles = context.getResources().getStringArray(R.array.creation_tool_privileges);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivilegeViewHolder holder;
        // The two views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_creation_manager_privilege, null);
            holder = new PrivilegeViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.labelText = convertView.findViewById(R.id.label);

            convertView.setTag(holder);
        } else {
            holder = (PrivilegeViewHolder) convertView.getTag();
        }

        // Image numbers are 1-based: position 0 loads image 1 and position 2 loads image 3, so the
        // remote images have to follow the order of the string array.
        String url = String.format("https://resource.example/app/creation_what/creation_what_privilege_%d.png", position + 1);
        GlideImageUtils.loadUrlImageWithFlag(context, url, holder.icon, false);

        // Label and icon use the same position, which pairs each label with its image.
        holder.labelText.setText(titles[position]);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    class PrivilegeViewHolder {
        ImageView icon;
        TextView labelText;
    }
}
