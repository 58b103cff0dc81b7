/*
 * Builds the e-paper screen: onCreateView inflates the layout, looks up each publication button by
 * id and attaches a click listener that starts a destination. Two buttons open the shared in-app
 * web view activity and pass a site address, read from the urls array, under the "url" extra.
 * Seven others start their own activity classes with no extras. The last sends an ACTION_VIEW
 * intent for a chat link and shows a short toast if starting it throws. The button field is reused
 * as a scratch variable, so after the method returns it holds only the last button looked up.
 */
package app.newspaper.ui;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.fenlanix.newspaper.DainikJagran;
import com.fenlanix.newspaper.Deccan_chronicle;
import com.fenlanix.newspaper.EconomicTimes;
import com.fenlanix.newspaper.FinancialExpress;
import com.fenlanix.newspaper.HIndustan_Times;
import com.fenlanix.newspaper.Jansatta;
import com.fenlanix.newspaper.R;
import com.fenlanix.newspaper.TimesOfIndia;
import com.fenlanix.newspaper.webView;

public class EpaperFragment extends Fragment {
    /**
     * Holds the addresses handed to the web view. Only indexes 1 and 2 are filled here, and the
     * listeners read them when clicked, so changing an entry later changes what its button opens.
     */
    public String[] urls=new String[4];
    public Button button;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the root is returned unattached and the framework adds it to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_epaper, container, false);
        button = view.findViewById(R.id.thehindubtn);

        // The listener reads urls[1] at click time instead of capturing the string, so this slot
        // must stay set for as long as the button can be clicked.
        urls[1]="https://www.thehindu.com";
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), webView.class);
                // The address travels to the web view activity under the extra key "url".
                intent.putExtra("url",urls[1]);
                startActivity(intent);
            }
        });

        // Reassigning button does not affect the previous view, because its listener is already
        // attached.
        button = view.findViewById(R.id.indianexpress_btn);
        urls[2] = "https://indianexpress.com";
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), webView.class);
                intent.putExtra("url", urls[2]);
                startActivity(intent);
            }
        });

        // Each remaining publication has its own activity class, so these intents carry no extras.
        button=view.findViewById(R.id.dainiak_jagran);

        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), DainikJagran.class);
                startActivity(intent);
            }
        });

        button=view.findViewById(R.id.jansatta);

        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), Jansatta.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.financial_express);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), FinancialExpress.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.Economic_Times);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), EconomicTimes.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.times_of_india);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), TimesOfIndia.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.Hindustantimes);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), HIndustan_Times.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.Deccan_chronicle);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent= new Intent(getActivity(), Deccan_chronicle.class);
                startActivity(intent);
            }
        });
        button=view.findViewById(R.id.Telegram);
        button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent. The broad catch turns that, or any other exception from these lines,
                // into a toast instead of a crash.
                try{
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://chat.example/example_channel"));
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    Toast.makeText(getActivity(),"Telegram not Installed",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }


}
