package app.newspaper.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.g_2;
import c.b.a.g_2$a;
import c.b.a.h_2;
import c.b.a.l.w.c.i;
import c.b.a.l.w.c.l;
import c.b.a.l.w.c.q;
import c.b.a.r.j;

import com.fenlanix.newspaper.R;
import com.fenlanix.newspaper.ThModel;
import com.fenlanix.newspaper.webView;

import java.util.List;
import java.util.Objects;

/**
 * Binds each ThModel to a row with a title, an image and two buttons. The list is held by
 * reference, not copied.
 */
public class ThListAdapter extends RecyclerView.Adapter<ThListAdapter.ThViewHolder> {

    public List<ThModel> models;
    public Context context;
    public static class ThViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView titleView;
        public ImageView imageView;
        public TextView readButton,docsButton;
        /**
         * Holders are recycled, so these are rewritten on every bind and clicks always read the
         * current row's values.
         */
        public String itemUrl;
        public String itemId,itemName;

        public ThViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.MainText);
            readButton=itemView.findViewById(R.id.readbtn);
            docsButton=itemView.findViewById(R.id.readbtn2);
            imageView=itemView.findViewById(R.id.action_image);
            readButton.setOnClickListener(this);
            docsButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons share this listener, and the view id decides the action.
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
                // startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.docs");
                itemView.getContext().startActivity(intent);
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
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.th_data_resource,parent,false);
        return new ThViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThListAdapter.ThViewHolder holder, int position) {
        // position must be a valid index into models.
        ThModel item =models.get(position);
        holder.titleView.setText(item.getName());
        holder.itemUrl=item.getUrl();
        String name=item.getUrl();
        holder.itemId=item.getId();
        holder.itemName=item.getName();

        // Load the image, choosing the transformation from the view's scale type
        h_2 requestManager = c.b.a.b_2.d(context);
        String image = item.getImage();
        Objects.requireNonNull(requestManager);
        g_2 requestBuilder = new g_2<>(requestManager.d, requestManager, Drawable.class, requestManager.e);
        requestBuilder.H = image;
        requestBuilder.K = true;
        ImageView target = holder.imageView;
        j.a();
        // A null target throws NullPointerException with this message before any load starts.
        Objects.requireNonNull(target, "Argument must not be null");
        c.b.a.p.a_2 options;
        // Breaking out of optionsChosen keeps the options picked in the switch. Breaking out of
        // noTransform, or failing the condition, falls through to the builder's own options.
        optionsChosen: {
            noTransform: {
                if (!c.b.a.p.a_2.e(requestBuilder.c_4, 2048) && requestBuilder.p && target.getScaleType() != null) {
                    c.b.a.p.a_2 baseOptions;
                    l strategy;
                    c.b.a.l.w.c.j transformation;
                    // Cases 2 and 6 share one strategy and transformation and are applied after
                    // the switch. Scale types without a case use the builder unchanged.
                    switch (g_2$a.$SwitchMap$android$widget$ImageView$ScaleType[target.getScaleType().ordinal()]) {
                        case 1:
                            options = requestBuilder.b_5().f(l.c_4, new i());
                            break optionsChosen;
                        case 2:
                            baseOptions = requestBuilder.b_5();
                            strategy = l.b;
                            transformation = new c.b.a.l.w.c.j();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            options = requestBuilder.b_5().f(l.a, new q());
                            options.A = true;
                            break optionsChosen;
                        case 6:
                            baseOptions = requestBuilder.b_5();
                            strategy = l.b;
                            transformation = new c.b.a.l.w.c.j();
                            break;
                        default:
                            break noTransform;
                    }
                    options = baseOptions.f(strategy, transformation);
                    options.A = true;
                    break optionsChosen;
                }
            }
            options = requestBuilder;
        }
        c.b.a.d_2 glideContext = requestBuilder.F;
        Class transcodeClass = requestBuilder.E;
        Objects.requireNonNull(glideContext.d);
        c.b.a.p.h.e_2 viewTarget;
        // A Bitmap transcode class gets one target kind and any Drawable subtype another. Any
        // other class throws IllegalArgumentException.
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new c.b.a.p.h.b_2(target);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new c.b.a.p.h.d_2(target);
        }
        requestBuilder.r(viewTarget, null, options, c.b.a.r.e_2.a);
    }

    @Override
    public int getItemCount() {
        // The count follows models.size(), so changes to the list must be paired with adapter
        // notifications.
        return models.size();
    }


}
