/*
 * Shows a ranked leaderboard of ItemDetails entries in a ListView and keeps a separate pinned
 * panel for the current user, whose child views are looked up once from the container passed to
 * the constructor. getView builds each row through a ViewHolder: it picks the avatar from a
 * drawable-name list or a remote picture URL, fills the text fields, shows a trophy or "#n" rank,
 * and marks the row whose subtitle and detail match the current user, storing that index in
 * highlightPosition. updateItems swaps in a new list and current user, recomputes
 * highlightPosition and fills the pinned panel. Both paths can end in updateScrollIndicator, which
 * hides the pinned panel while the highlighted row is in the visible range. Each share button
 * opens a share popup with the current user, gameId and the user's sort index.
 */
package com.torranix.teenpatti.lobby.lobbyadapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torranix.teenpatti.R;
import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.common.Media.MediaPlayerUtil;
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.model.ItemDetails;

import java.util.ArrayList;

public class YesterdayLeaderboardAdapter extends BaseAdapter {
    /**
     * Index of the row that matches the current user, or -1 when none matches. getView and
     * updateItems write it, and updateScrollIndicator reads it to decide whether the pinned panel
     * shows.
     */
    public int highlightPosition = -1;
    /**
     * Static, so all instances share it. Each constructor call replaces it with a loader built on
     * that instance's context.
     */
    static ImageLoader imageLoader;
    /**
     * Scratch array of drawable names for the badge most recently resolved. Each row bind and each
     * updateItems call overwrites it.
     */
    String[] images;
    private Context context;
    private ArrayList<ItemDetails> items;
    /**
     * Both visible positions are read from the ListView again on every updateScrollIndicator call
     * and are only used there.
     */
    private int lastVisible;
    private int firstVisible;
    /**
     * May be null. getView then skips the scroll-indicator update.
     */
    private ListView listView;
    /**
     * Holds the pinned current-user panel. The rank, name, points, avatar, coins, amount and share
     * views below are its children.
     */
    private LinearLayout container;
    private ItemDetails currentUser;
    private ImageView rankImage;
    private TextView userNameText;
    private TextView pointsText;
    private ImageView avatarImage;
    ImageView backgroundImage;
    private ProgressBar avatarProgress;
    String gameId;
    private ImageView shareButton;
    private TextView coinsText;
    private TextView amountText;
    private TextView rankText;

    /**
     * The container must be non-null, because findViewById is called on it directly. The pinned
     * panel stays empty until updateItems fills it.
     */
    public YesterdayLeaderboardAdapter(Context context, ArrayList<ItemDetails> items, ListView listView,
                                       ItemDetails currentUser, LinearLayout container,
                                       String gameId) {

        this.context = context;
        this.items = items;
        this.listView = listView;
        this.container = container;
        this.currentUser = currentUser;
        this.gameId = gameId;
        imageLoader = new ImageLoader(context);
        rankText = (TextView) container.findViewById(R.id.yesterdayRank);
        rankImage = (ImageView) container.findViewById(R.id.rankImage);
        userNameText = (TextView) container.findViewById(R.id.yesterdayName);
        pointsText = (TextView) container.findViewById(R.id.yesterdaypoints);
        avatarImage = (ImageView) container.findViewById(R.id.yesterdayAvatar);
        avatarProgress = (ProgressBar) container.findViewById(R.id.yesterdayAvatatrProgress);
        backgroundImage = (ImageView) container.findViewById(R.id.yesterdayBackground);
        coinsText = (TextView) container.findViewById(R.id.coins);
        amountText = (TextView) container.findViewById(R.id.dglCoins);
        shareButton = (ImageView) container.findViewById(R.id.shareYesterdayScore);

    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list passed in or given to updateItems must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an entry when updateItems reorders the
        // list.
        return position;
    }

    /**
     * One holder is created per inflated row and kept in the row's tag. Recycled rows keep their
     * old content, so getView resets every field on each bind.
     */
    class ViewHolder {
        ImageView avatar, rankIcon, shareButton, background;
        TextView rank, name, coins, score,amount;
        ProgressBar progress;
        LinearLayout row;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.leader_board_row, null);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.rank = (TextView) view.findViewById(R.id.rank);
            holder.rankIcon = (ImageView) view.findViewById(R.id.rankIcon);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.score = (TextView) view.findViewById(R.id.score);
            holder.progress = (ProgressBar) view.findViewById(R.id.progress);
            // A freshly inflated row starts with no avatar or rank image until the steps below set
            // one.
            holder.avatar.setImageResource(0);
            holder.rankIcon.setImageResource(0);
            holder.coins = (TextView) view.findViewById(R.id.LBCoins);
            holder.background = (ImageView) view.findViewById(R.id.bg);
            holder.row = (LinearLayout) view.findViewById(R.id.leaderBoardRow);
            holder.amount= (TextView) view.findViewById(R.id.amount);
            holder.shareButton = (ImageView) view.findViewById(R.id.shareScore);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            String type = items.get(i).getCode();
            // The code is parsed as a double and truncated, so "3.0" gives index 3. A non-numeric
            // code other than an empty or "NA" one throws here, and the outer catch then skips the
            // whole avatar step for this row. Empty or "NA" codes use 0 and get the default avatar.
            int avatarValue = (type == null || "".equals(type) || "NA".equalsIgnoreCase(type)) ? 0 : (int) Double.parseDouble(type);
            String idsType = items.get(i).getBadge();
            // The badge selects which drawable-name array getImages returns. A null array sends
            // the row to the default avatar_1 branch further down.
            images = CommonMethods.getImages(idsType);
            if (null != images && context != null) {
                // For a "g" badge the parsed code is used as an index with no range check.
                // getIdentifier returns 0 when no drawable of that name exists.
                if ("g".equalsIgnoreCase(idsType)) {
                    int getAvatarId = context.getResources().getIdentifier(images[avatarValue], "drawable", context.getPackageName());
                    holder.avatar.setImageResource(getAvatarId);
                    CommonMethods.setCornerBitmap(holder.avatar, "leaderBoard");
                    holder.progress.setVisibility(View.GONE);
                } else {
                    try {
                        // An index inside the array picks a bundled drawable, and anything outside
                        // it is treated as a remote id. For example, with 10 names, code "4" shows
                        // images[4], while code "123456789" builds a picture URL.
                        if (avatarValue >= 0 && avatarValue < images.length) {

                            // Empty and "NA" codes reach this point with avatarValue 0. This check
                            // sends them to avatar_1 rather than images[0].
                            if (!"".equals(type) && null != type && !"NA".equalsIgnoreCase(type)) {
                                int getAvatarId = context.getResources().getIdentifier(images[avatarValue], "drawable", context.getPackageName());
                                holder.avatar.setImageResource(getAvatarId);
                                CommonMethods.setCornerBitmap(holder.avatar, "leaderBoard");
                                if (holder.progress != null) {
                                    holder.progress.setVisibility(View.GONE);
                                }
                            } else {
                                holder.avatar.setImageResource(R.drawable.avatar_1);
                                CommonMethods.setCornerBitmap(holder.avatar, "leaderBoard");
                                if (holder.progress != null) {
                                    holder.progress.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // The literal text "null" is also kept out of URL building and falls
                            // back to avatar_1.
                            if (!"".equals(type) && null != type && !"NA".equalsIgnoreCase(type) && !"null".equals(type)) {
                                String facebookImageUrl = "https://graph.facebook.com/" + type + "/picture?type=large&width=210&height=210";
                                holder.avatar.setTag(facebookImageUrl);
                                // The view is tagged with the URL, and its progress bar is stored
                                // under a key equal to the view's own id, before the loader is
                                // called. The cast requires context to be an Activity. Any other
                                // context throws, and the inner catch handles it.
                                holder.avatar.setTag(holder.avatar.getId(), holder.progress);
                                imageLoader.loadWithTypeAndProgress(facebookImageUrl, (Activity) context, holder.avatar, "leaderBoard", holder.progress);
                            } else {
                                holder.avatar.setImageResource(R.drawable.avatar_1);
                                CommonMethods.setCornerBitmap(holder.avatar, "leaderBoard");
                                if (holder.progress != null) {
                                    holder.progress.setVisibility(View.GONE);
                                }
                            }
                        }

                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                holder.avatar.setImageResource(R.drawable.avatar_1);
                CommonMethods.setCornerBitmap(holder.avatar, "leaderBoard");
                if (holder.progress != null) {
                    holder.progress.setVisibility(View.GONE);
                }
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);

        }

        holder.background.setBackgroundResource(R.drawable.background_single_image);
        // Field mapping for a row: subtitle is the name, amount is the score, title is the coins,
        // and sortIndex is the rank. The notes field is formatted separately below.
        String name = items.get(i).getSubtitle();
        String score = items.get(i).getAmount();
        String coins = items.get(i).getTitle();
        int rank = items.get(i).getSortIndex();
        // Hidden by default on every bind. It becomes visible only on the row that matches the
        // current user.
        holder.shareButton.setVisibility(View.GONE);


        try {
            InputFilter[] filterArray = new InputFilter[1];
            // TextView applies its filters inside setText, so a 15-character name shows only its
            // first 12 characters.
            filterArray[0] = new InputFilter.LengthFilter(12);
            holder.name.setFilters(filterArray);

            if (name != null && !"".equalsIgnoreCase(name))
                holder.name.setText(name);
            else
                holder.name.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (score != null && !"".equalsIgnoreCase(score))
            holder.score.setText(score);
        else
            holder.score.setText("");

        if (coins != null && !"".equalsIgnoreCase(coins))
            holder.coins.setText(coins);
        else
            holder.coins.setText("");
        // getNotes must hold a decimal int string. No catch surrounds this line, so an empty or
        // non-numeric value throws out of getView.
        holder.amount.setText(CommonMethods.getFormatedAmount(Integer.parseInt(items.get(i).getNotes()),CommonMethods.getCurrentLocale(context),"yesterdayAdapter"));


        // A rank of 0 means unranked and shows "-". Ranks 1 to 3 show the yellow, silver and
        // bronze trophies, and any other rank shows text, for example 7 gives "#7". Each branch
        // sets both views' visibility because the row may be recycled.
        if (rank != 0) {
            if (rank == 1) {
                holder.rank.setText("");
                holder.rank.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.trophy_yellow);
            } else if (rank == 2) {
                holder.rank.setText("");
                holder.rank.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.trophy_silver);
            } else if (rank == 3) {
                holder.rank.setText("");
                holder.rank.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.trophy_bronze);
            } else {
                holder.rankIcon.setImageResource(0);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rank.setVisibility(View.VISIBLE);
                holder.rank.setText("#" + rank);
            }

        } else {
            holder.rankIcon.setImageResource(0);
            holder.rankIcon.setVisibility(View.GONE);
            holder.rank.setVisibility(View.VISIBLE);
            holder.rank.setText("-");
        }
        // currentUser must be non-null here. A row matches when its subtitle equals the user's
        // icon and its detail equals the user's color, both ignoring case. An empty icon never
        // matches, and a row with a null subtitle throws.
        String userIcon = currentUser.getIcon();
        String userColor = currentUser.getColor();
        if (items != null && items.size() > 0) {
            if (!"".equalsIgnoreCase(userIcon) && items.get(i).getSubtitle().equalsIgnoreCase(userIcon)
                    && userColor.equalsIgnoreCase(items.get(i).getDetail())) {
                holder.row.setBackgroundResource(R.drawable.leaderboard_row_border);
                if (context != null) {
                    holder.name.setText("YOU");
                    // Set during binding, so the indicator only knows about rows bound so far. It
                    // is never reset to -1 here.
                    highlightPosition = i;
                    holder.shareButton.setVisibility(View.VISIBLE);
                }

            } else {
                holder.row.setBackgroundResource(0);
            }
        }
        // A current user with sortIndex 0, meaning unranked, gets a disabled, half-transparent
        // share button on every row.
        if(currentUser != null &&  currentUser.getSortIndex() == 0){
            holder.shareButton.setEnabled(false);
            holder.shareButton.setAlpha(0.5f);
            holder.shareButton.setClickable(false);
        }else{
            holder.shareButton.setEnabled(true);
            holder.shareButton.setAlpha(1f);
            holder.shareButton.setClickable(true);
        }
        // Captures the current user's rank, not this row's index. The listener sends it to the
        // popup as a string.
        final int position = currentUser.getSortIndex();
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null){
                    // The instance returned here is not kept. The click sound is played through
                    // the static call that follows.
                    MediaPlayerUtil.getInstance();
                    MediaPlayerUtil.playButtonClickSound(context, 1);
                }
                CommonMethods.showLeaderBoardSharePopup(context, view, currentUser, gameId, Integer.toString(position));
            }
        });
        // Alternates row shading by index: odd rows get ARGB alpha 0x11 black and even rows the
        // darker alpha 0x55, so row 0 is darker than row 1.
        if (i % 2 == 1) {
            view.setBackgroundColor(Color.parseColor("#11000000"));
        } else {
            view.setBackgroundColor(Color.parseColor("#55000000"));
        }
        if (listView != null) {
            updateScrollIndicator();
        }
        return view;
    }

    // Shows the pinned current-user row only while the highlighted row is outside the visible range.
    private void updateScrollIndicator() {
        try {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            lastVisible = listView.getLastVisiblePosition();
            firstVisible = listView.getFirstVisiblePosition();
            if (container != null) {
                if (firstVisible >= 0) {
                    // The visible range counts one position past lastVisible. With first 4 and
                    // last 9, highlight 10 still hides the panel, while 11 shows it. A
                    // highlightPosition of -1 is below any first position of 0 or more, so the
                    // panel shows.
                    if (firstVisible <= highlightPosition
                            && highlightPosition <= (lastVisible + 1)) {
                        container.setBackgroundResource(0);
                        container.setVisibility(View.GONE);
                    } else {
                        container.setBackgroundResource(R.drawable.leaderboard_row_border);
                        container.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In this branch, when the highlight and the last visible position are both
                    // the final index, the panel is hidden. Otherwise the plain inclusive range
                    // decides.
                    if (highlightPosition == items.size() - 1 && lastVisible == items.size() - 1) {
                        container.setBackgroundResource(0);
                        container.setVisibility(View.GONE);
                    } else {
                        if (firstVisible <= highlightPosition
                                && highlightPosition <= lastVisible) {
                            container.setBackgroundResource(0);
                            container.setVisibility(View.GONE);
                        } else {
                            container.setBackgroundResource(R.drawable.leaderboard_row_border);
                            container.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);

        }
    }

    /**
     * localItems and currentUser must be non-null, because both are used before any check. Any
     * exception is logged by the outer catch, leaving whatever steps ran before it applied. A null
     * context skips both the panel fill and the indicator update.
     */
    public void updateItems(ArrayList<ItemDetails> localItems, ItemDetails currentUser,String gameId) {
        try {
            // Replaces the list and current user, then rebinds. highlightPosition ends at the last
            // matching index and is reset to -1 when nothing matches.
            items = localItems;
            this.currentUser = currentUser;
            this.gameId = gameId;
            notifyDataSetChanged();
            String userIcon = this.currentUser.getIcon();
            String userColor = this.currentUser.getColor();
            highlightPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                if (!"".equalsIgnoreCase(userIcon) && items.get(i).getSubtitle().equalsIgnoreCase(userIcon)
                        && userColor.equalsIgnoreCase(items.get(i).getDetail())) {
                    highlightPosition = i;
                }
            }
            // The gameId parameter is also checked for null here. The gameId field, set above,
            // is what the share popup receives.
            if(gameId!=null && currentUser!= null && currentUser.getSortIndex() == 0){
                // Unlike the row buttons, the pinned button's clickable flag is not changed here,
                // only its enabled state and alpha.
                shareButton.setEnabled(false);
                shareButton.setAlpha(0.5f);
            }else{
                shareButton.setEnabled(true);
                shareButton.setAlpha(1f);
            }
            if (context != null) {
                // The pinned panel always labels the user "YOU" and shows their own points, amount
                // and coins in black.
                userNameText.setText("YOU");
                userNameText.setTextColor(context.getResources().getColor(R.color.black));
                // String concatenation turns a null amount into the text "null" rather than
                // throwing. The same holds for the title below.
                pointsText.setText("" + this.currentUser.getAmount());
                pointsText.setTextColor(context.getResources().getColor(R.color.black));
                // A non-numeric notes value throws here and jumps to the outer catch, so the
                // avatar, rank and indicator steps below are skipped.
                amountText.setText(CommonMethods.getFormatedAmount(Integer.parseInt(this.currentUser.getNotes()),CommonMethods.getCurrentLocale(context),"YesterdayLB"));
                amountText.setTextColor(context.getResources().getColor(R.color.black));
                coinsText.setText("" + this.currentUser.getTitle());
                try {
                    String type = currentUser.getCode();
                    // The code is parsed with no empty or "NA" guard. Such a code throws here, the
                    // catch below logs it, and the pinned avatar keeps its previous image.
                    int avatarValue = (int) Double.parseDouble(type);
                    String idsType = currentUser.getBadge();
                    images = CommonMethods.getImages(idsType);
                    if (null != images && context != null) {
                        if ("g".equalsIgnoreCase(idsType)) {
                            int getAvatarId = context.getResources().getIdentifier(images[avatarValue], "drawable", context.getPackageName());
                            avatarImage.setImageResource(getAvatarId);
                            CommonMethods.setCornerBitmap(avatarImage, "leaderBoard");
                        } else {
                            try {
                                if (avatarValue >= 0 && avatarValue < images.length) {

                                    if (!"".equals(type) && null != type && !"NA".equalsIgnoreCase(type)) {
                                        int getAvatarId = context.getResources().getIdentifier(images[avatarValue], "drawable", context.getPackageName());
                                        avatarImage.setImageResource(getAvatarId);
                                        CommonMethods.setCornerBitmap(avatarImage, "leaderBoard");
                                    } else {
                                        avatarImage.setImageResource(R.drawable.avatar_1);
                                        CommonMethods.setCornerBitmap(avatarImage, "leaderBoard");
                                    }

                                } else {
                                    if (!"".equals(type) && null != type && !"NA".equalsIgnoreCase(type) && !"null".equals(type)) {
                                        String facebookImageUrl = "https://graph.facebook.com/" + type + "/picture?type=large&width=210&height=210";
                                        avatarImage.setTag(facebookImageUrl);
                                        avatarImage.setTag(avatarImage.getId(), avatarProgress);
                                        imageLoader.loadWithTypeAndProgress(facebookImageUrl, (Activity) context, avatarImage, "leaderBoard", avatarProgress);
                                    } else {
                                        avatarImage.setImageResource(R.drawable.avatar_1);
                                        CommonMethods.setCornerBitmap(avatarImage, "leaderBoard");
                                    }
                                }

                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        avatarImage.setImageResource(R.drawable.avatar_1);
                        CommonMethods.setCornerBitmap(avatarImage, "leaderBoard");
                    }
                } catch (OutOfMemoryError e) {
                    CommonMethods.displayStackTrace(e);
                } catch (Exception e) {
                    CommonMethods.displayStackTrace(e);
                }

                backgroundImage.setBackgroundResource(R.drawable.background_single_image);
                // Uses the same rank rules as the rows: 0 gives "-", 1 to 3 give trophies, and
                // other ranks give "#n". Only the "#n" branch also sets the text color to black.
                int rank = this.currentUser.getSortIndex();
                if (rank == 0) {
                    rankText.setText("-");
                    rankText.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(0);
                    rankImage.setVisibility(View.GONE);
                } else if (rank == 1) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.trophy_yellow);
                } else if (rank == 2) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.trophy_silver);
                } else if (rank == 3) {
                    rankText.setText("");
                    rankText.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.trophy_bronze);
                } else {
                    rankImage.setImageResource(0);
                    rankImage.setVisibility(View.GONE);
                    rankText.setVisibility(View.VISIBLE);
                    rankText.setText("#" + this.currentUser.getSortIndex());
                    rankText.setTextColor(context.getResources().getColor(R.color.black));

                }
                // Runs after the new highlightPosition is known, so the pinned panel's visibility
                // reflects the new list.
                updateScrollIndicator();
            }
        } catch (OutOfMemoryError e) {
            CommonMethods.displayStackTrace(e);
        } catch (Exception e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
