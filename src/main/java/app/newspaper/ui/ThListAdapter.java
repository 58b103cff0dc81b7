/*
 * Shows a list of ThModel items in a RecyclerView, one inflated th_data_resource row per item.
 * onBindViewHolder copies an item's name, url and id into its holder and loads its image through
 * Glide, and the holder's two buttons then act on those copied values. The read button opens the
 * in-app web view with url, id and name extras. The second button sends the url to a single
 * package via ACTION_VIEW and shows a toast when that app is absent.
 */
package app.newspaper.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlanix.newspaper.R;
import com.fenlanix.newspaper.ThModel;
import com.fenlanix.newspaper.webView;

import java.util.List;

public class ThListAdapter extends RecyclerView.Adapter<ThListAdapter.ThViewHolder> {

    public List<ThModel> models;
    /**
     * Passed to Glide.with in onBindViewHolder to start each row's image load.
     */
    public Context context;
    public static class ThViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView titleView;
        public ImageView imageView;
        public TextView readButton,docsButton;
        /**
         * These are set on every bind, so a recycled holder carries the current row's values when
         * clicked.
         */
        public String itemUrl;
        public String itemId,itemName;

        public ThViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.MainText);
            readButton=itemView.findViewById(R.id.readbtn);
            docsButton=itemView.findViewById(R.id.readbtn2);
            imageView=itemView.findViewById(R.id.action_image);
            // One listener, the holder itself, serves both buttons, and onClick tells them apart
            // by view id.
            readButton.setOnClickListener(this);
            docsButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click from any other view id falls through with no action.
            if(v.getId()==R.id.readbtn){
                Intent intent=new Intent(v.getContext(), webView.class);
                intent.putExtra("url",itemUrl);
                intent.putExtra("id",itemId);
                intent.putExtra("name",itemName);
                itemView.getContext().startActivity(intent);
            }
            else if (v.getId()==R.id.readbtn2){
                //Action Related to Google DOCS
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(itemUrl));
                // setPackage limits the intent to that single app. If it is not installed,
                // startActivity throws ActivityNotFoundException, and a short toast says so.
                intent.setPackage("com.google.android.apps.docs");
                try{
                    itemView.getContext().startActivity(intent);
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(v.getContext(),"Google Docs not Installed",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public ThListAdapter(Context context,List<ThModel> models){
        this.models=models;
        this.context=context;
    }
    @NonNull
    @Override
    public ThListAdapter.ThViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the layout's params are resolved against it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.th_data_resource,parent,false);
        return new ThViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThListAdapter.ThViewHolder holder, int position) {
        // position must be below models.size(), which getItemCount reports. After the list
        // changes, the adapter needs a notify call before rows rebind to the new contents.
        ThModel item =models.get(position);
        holder.titleView.setText(item.getName());
        holder.itemUrl=item.getUrl();
        holder.itemId=item.getId();
        holder.itemName=item.getName();

        // Load the image into the row's view
        Glide.with(context).load(item.getImage()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is held by reference.
        return models.size();
    }


}
