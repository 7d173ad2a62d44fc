/*
 * Shows the 58 entries of EMOJI in a seven-column grid, followed by one delete key, and turns each
 * tap into an EventBus event. newInstance stores the chat type and night flag in the arguments.
 * onCreateView reads them back and passes them to EmojiAdapter, which draws each cell and gives it
 * a listener that calls post. post chooses the event class from the type, so the fragment keeps no
 * state beyond its arguments.
 */
package com.dravitro.imsdk.emoji;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitro.imsdk.R;
import com.dravitro.imsdk.emoji.view.EmojiconHandler;
import com.dravitro.imsdk.model.EmojiClickClubEvent;
import com.dravitro.imsdk.model.EmojiClickReadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Page of the built-in emoji, closed by a delete key. A tap is posted as EmojiClickClubEvent for
 * the circle chat (type TYPE_CLUB) or EmojiClickReadEvent for the reader chat; the delete key is
 * posted as "delete".
 */
public class EmojiFragment extends Fragment {
    /**
     * Only this exact value sends taps to the circle chat; every other type, including an unknown
     * one, goes to the reader chat.
     */
    public static final int TYPE_CLUB = 10000;
    private static final String DELETE = "delete";
    private static final String ARG_TYPE = "type";
    private static final String ARG_NIGHT = "night";
    /**
     * With 59 cells and 7 columns the grid has nine rows: positions 0 to 55 fill eight rows, and
     * 56, 57 and the delete key at 58 make up the last one.
     */
    private static final int COLUMNS = 7;
    /**
     * The emoji EmojiconHandler can draw, in panel order.
     */
    private static final int[] EMOJI = {128515, 128525, 129402, 128526, 128514, 128536, 128529, 129303, 128527, 128541,
            128557, 128531, 128545, 128561, 129325, 128567, 128077, 128078, 128148, 128517, 128296, 129511, 129299, 128523,
            129297, 9996, 9995, 128554, 129300, 128556, 129323, 129317, 128534, 128560, 128548, 128555, 128564, 129296, 129301,
            129298, 129326, 129397, 129309, 129305, 128076, 128170, 128079, 129462, 128175, 128162, 127874, 9824, 9829, 9827,
            9830, 128139, 128169, 127801};

    /**
     * The settings go into the arguments Bundle, not fields, so they come back when the system
     * recreates the fragment. onCreateView assumes the arguments exist, so create the fragment
     * only through this method.
     */
    public static EmojiFragment newInstance(int type, boolean night) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_NIGHT, night);
        fragment.setArguments(args);
        return fragment;
    }

    private static void post(int type, String emoji) {
        EventBus.getDefault().post(type == TYPE_CLUB ? new EmojiClickClubEvent(emoji) : new EmojiClickReadEvent(emoji));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_emoji, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        grid.setAdapter(new EmojiAdapter(getArguments().getInt(ARG_TYPE), getArguments().getBoolean(ARG_NIGHT)));
        return grid;
    }

    private static class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int type;
        private final boolean night;

        EmojiAdapter(int type, boolean night) {
            this.type = type;
            this.night = night;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            // RecyclerView.ViewHolder is abstract, hence this empty anonymous subclass; the cell
            // needs no extra fields.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Cells are recycled, so each branch resets both the text and the background. Without
            // that, a reused delete cell would keep its image under an emoji, or the delete key
            // would keep old text.
            TextView cell = (TextView) holder.itemView;
            final String emoji;
            if (position == EMOJI.length) {
                emoji = DELETE;
                cell.setText("");
                cell.setBackgroundResource(night ? R.drawable.ic_emoji_delete_night : R.drawable.ic_emoji_delete);
            } else {
                // Each entry is a code point. Character.toChars gives two chars for values above
                // 0xFFFF, so the String is one or two chars long.
                emoji = new String(Character.toChars(EMOJI[position]));
                SpannableString text = new SpannableString(emoji);
                // The float text size is truncated to whole pixels, and the same value is passed
                // for all three size arguments.
                int size = (int) cell.getTextSize();
                EmojiconHandler.addEmojis(cell.getContext(), text, size, size, size);
                cell.setText(text);
                cell.setBackgroundResource(0);
            }
            // A new listener is set on every bind, so the captured emoji matches the position this
            // recycled cell now shows.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    post(type, emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the array, for the trailing delete key.
            return EMOJI.length + 1;
        }
    }
}
