/*
 * Feeds a grid of vocabulary cells, each showing a picture and three word labels taken from one
 * QuestionDetail. getView inflates a cell or reuses a recycled one, fills it from the row and
 * attaches tap handlers. The English and French labels carry their own text as a tag and pass it
 * to speech. The Basaa label instead carries the row position, so its handler can look the row up
 * again and play its recorded audio. The holder field is state shared by all getView calls and is
 * overwritten on each one.
 */
package module.Adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravotix.android.basaavisualvocabulary_free.ActivityLearningMode;
import com.bravotix.android.basaavisualvocabulary_free.R;

import java.util.List;

import module.bean.QuestionDetail;
import module.font.App_font;

public class GridlearnAdapter extends BaseAdapter {
    private Context context;

    /**
     * Stores the given list as it is; getCount, getItem and the Basaa tap handler all read from
     * this same list.
     */
    public GridlearnAdapter(Context context, List<QuestionDetail> li_data) {

        this.context = context;
        list = li_data;
    }

    List<QuestionDetail> list;


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index at which an equal item occurs; for a list without duplicates
        // this equals position.
        return list.indexOf(getItem(position));
    }

    /**
     * Holds the holder of whichever cell was bound last; getView reassigns it before every use, so
     * no earlier value is relied on.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no recycled cell: inflate one and keep its child views
        // in a holder stored as the tag, so a later reuse skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowitemgridlearn, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.eng = (TextView) convertView.findViewById(R.id.txt_three);
            holder.french = (TextView) convertView.findViewById(R.id.txt_two);
            holder.basaa = (TextView) convertView.findViewById(R.id.txt_one);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuestionDetail rowItem = (QuestionDetail) getItem(position);

        holder.icon.setImageResource(rowItem.image);
        holder.eng.setText(rowItem.english_name);
        holder.french.setText(rowItem.french_name);
        holder.basaa.setText(rowItem.basaa_name);
        holder.eng.setTag(rowItem.english_name);
        holder.french.setTag(rowItem.french_name);
        // The position is stored instead of the word because the Basaa handler needs the whole row
        // to reach its audio resource id.
        holder.basaa.setTag(position);

        holder.eng.setTypeface(App_font.getRobotBlack(context));
        holder.french.setTypeface(App_font.getRobotBlack(context));
        holder.basaa.setTypeface(App_font.getRobotBlack(context));


        holder.french.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityLearningMode.speakOut(view.getTag()
                        .toString(), "french");
            }
        });

        holder.eng.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityLearningMode.speakOut(view.getTag()
                        .toString(), "eng");
            }
        });

        holder.basaa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Parses the tag back into a position, so a cell bound at position 3 holds 3 and
                // plays item 3's audio.
                QuestionDetail rowItem = (QuestionDetail) getItem(Integer.parseInt(view.getTag().toString()));
                MediaPlayer player = MediaPlayer.create(context, rowItem.audio);
                player.start();
                // Each tap has its own player, released once it has played.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView eng, french, basaa;
    }

}
