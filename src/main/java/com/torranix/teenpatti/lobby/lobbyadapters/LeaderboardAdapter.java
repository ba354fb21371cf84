/*
 * Fills a leaderboard ListView with one row per ItemDetails entry and keeps a separate pinned row,
 * the divider, that shows the current user. getView binds avatar, rank, name, score and level into
 * recycled rows. It marks the row whose subtitle and detail match the current user's icon and
 * color as YOU, and stores that index in currentUserPosition. setData swaps in new entries, finds
 * that index again and fills the pinned row from the current user. Both then call updateDivider,
 * which checks the index against the list's visible range to hide or show the pinned row.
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
import com.torranix.teenpatti.image.ImageLoader;
import com.torranix.teenpatti.model.ItemDetails;

import java.util.ArrayList;

public class LeaderboardAdapter extends BaseAdapter{
	
	/**
	 * Backing list; setData replaces it, and its size is what getCount reports.
	 */
	private ArrayList<ItemDetails> items;
	private Context context;
	/**
	 * Pinned current-user row; the constructor looks up its child views, so it must be non-null
	 * when the adapter is built.
	 */
	private LinearLayout divider;
	private ListView listView;
	/**
	 * Entry for the signed-in player; its icon and color fields identify which list row belongs to
	 * that player.
	 */
	private ItemDetails currentUser;
	/**
	 * Child views of the divider, looked up once in the constructor and filled by setData.
	 */
	private TextView rankText;
	private ImageView rankIcon;
	private TextView nameText;
	private TextView scoreText;
	private ImageView avatarView;
	private ProgressBar avatarProgress;
	ImageView rowBackground;
	private TextView levelText;
	private TextView badgeText;
	private ImageView badgeIcon;
	/**
	 * Visible range last read from the ListView by updateDivider.
	 */
	private int firstVisible;
	private int lastVisible;
	/**
	 * Static, so all adapters share one loader, and each new adapter replaces it.
	 */
	static ImageLoader imgLoader;
	/**
	 * Drawable names for the current gender badge, overwritten on every bind.
	 */
	String images[]; 
	
	/**
	 * Stays −1 until a row matches the current user; setData resets it to −1 before matching, and
	 * getView does not reset it when no row matches.
	 */
	public int currentUserPosition = -1;
	
	/**
	 * Keeps the arguments and resolves the divider's views once; the divider's badge views are
	 * hidden here, and nothing in this class shows them again.
	 */
	public LeaderboardAdapter(Context context, ArrayList<ItemDetails> items, ListView listView,  ItemDetails currentUser, LinearLayout divider) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.divider = divider;
		this.currentUser = currentUser;
		imgLoader = new ImageLoader(context);
		
		rankText = (TextView) divider.findViewById(R.id.leaderboard_rank);
		rankIcon = (ImageView) divider.findViewById(R.id.leaderboard_rank_icons);
		nameText = (TextView) divider.findViewById(R.id.leaderboard_user_name);
		scoreText = (TextView) divider.findViewById(R.id.leaderboard_score);
		avatarView = (ImageView) divider.findViewById(R.id.leaderboard_avatar);
		avatarProgress = (ProgressBar) divider.findViewById(R.id.avatarprogress);
		rowBackground = (ImageView) divider.findViewById(R.id.leaderboard_item_background);
		levelText = (TextView)divider.findViewById(R.id.leaderboarditem_level);
		badgeText = (TextView)divider.findViewById(R.id.leaderboard_badge_text);
		badgeIcon = (ImageView)divider.findViewById(R.id.leaderboard_badge_icon);
		
		badgeText.setVisibility(View.GONE);
		badgeIcon.setVisibility(View.GONE);
	}

	/** {@inheritDoc} */
	@Override
public
	int getCount() {
		return items.size();
	}

	/** {@inheritDoc} */
	@Override
public
	Object getItem(int position) {
		return items.get(position);
	}

	/** {@inheritDoc} */
	@Override
public
	long getItemId(int position) {
		// The row index serves as the id, so ids follow position rather than the entry.
		return position;
	}
	
	/**
	 * Caches one inflated row's child views in its tag so recycled rows skip findViewById.
	 */
	class LeaderboardRowHolder {
		ImageView avatar;
		TextView rank;
		ImageView rankIcon;
		TextView name;
		TextView score;
		LinearLayout rowLayout;
		ProgressBar progress;
		TextView level;
		ImageView badgeIcon;
	}
	
	/** {@inheritDoc} */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		
		View view;
		LeaderboardRowHolder viewHolder;
		// A fresh row is inflated and gets a new holder; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_leaderboard_item, null);
			
			viewHolder = new LeaderboardRowHolder();
			viewHolder.avatar = (ImageView) view.findViewById(R.id.leaderboard_item_image);
			viewHolder.rank = (TextView) view.findViewById(R.id.leaderboard_item_rank);
			viewHolder.rankIcon = (ImageView) view.findViewById(R.id.leaderboard_item_rank_icons);
			viewHolder.name = (TextView) view.findViewById(R.id.leaderboard_item_name);
			viewHolder.score = (TextView) view.findViewById(R.id.leaderboard_item_score);
			viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.leaderboard_item_rowlayout);
			viewHolder.progress = (ProgressBar) view.findViewById(R.id.imgloadprogress);	
			// Images are cleared only on inflate; recycled rows keep their earlier images until
			// the code below overwrites them.
			viewHolder.avatar.setImageResource(0);
			viewHolder.rankIcon.setImageResource(0);
			viewHolder.level = (TextView)view.findViewById(R.id.leaderboard_item_level);	
			viewHolder.badgeIcon = (ImageView)view.findViewById(R.id.leaderboard_item_badge);
			view.setTag(viewHolder);
			
		} else { 
			view = convertView;
			viewHolder = (LeaderboardRowHolder)view.getTag();
		}
		
		try {
			String code = items.get(position).getCode();
			// The code is parsed as a double and truncated, so "3.0" gives index 3. A long numeric
			// id such as 12345678901 saturates to Integer.MAX_VALUE, fails the range check below,
			// and is loaded as a picture URL. An empty or "NA" code gets −1 and reaches the default
			// picture below; other non-numeric text throws here, the outer catch logs it and the
			// avatar keeps whatever the reused row last showed.
			int codeInt = (code == null || "".equals(code) || "NA".equalsIgnoreCase(code)) ? -1 : (int)Double.parseDouble(code);
			// getBadge holds the gender key that getImages takes.
			String gender = items.get(position).getBadge();
			images = CommonMethods.getImages(gender);

			if (images != null && context != null) {
				// For the g badge the code is used directly as an index into images; an index
				// outside the array throws, and the outer catch logs it.
				if ("g".equalsIgnoreCase(gender)) {
							int resId = context.getResources().getIdentifier(
									images[codeInt], "drawable",
									context.getPackageName());
							viewHolder.avatar.setImageResource(resId);
							CommonMethods.setCornerBitmap(viewHolder.avatar, "leaderBoard");
							if (viewHolder.progress != null)
								viewHolder.progress.setVisibility(View.GONE);
				} else {
					
					try {
						// For other badges an index inside images picks a bundled drawable, and
						// anything else goes to the URL or default branch. Example: with six
						// names, code 4 picks images[4], while −1 or 12345 fall through.
						if (codeInt >= 0 && codeInt < images.length) {

							if (!"".equals(code)
								&& code != null
								&& !("NA").equalsIgnoreCase(code)) {
								int resId = context.getResources().getIdentifier(
										images[codeInt], "drawable",
										context.getPackageName());
								viewHolder.avatar.setImageResource(resId);
								CommonMethods.setCornerBitmap(viewHolder.avatar, "leaderBoard");
								
								if (viewHolder.progress != null)
									viewHolder.progress.setVisibility(View.GONE);
							} else {
								viewHolder.avatar
										.setImageResource(R.drawable.profile_pic);
								CommonMethods.setCornerBitmap(viewHolder.avatar, "leaderBoard");
								if (viewHolder.progress != null)
									viewHolder.progress.setVisibility(View.GONE);
							}
						} else {
							if (!"".equals(code) && code != null
									&& !"NA".equalsIgnoreCase(code)
									&& !"null".equals(code)) {
								String url = "https://graph.facebook.com/"+code+"/picture?type=large&width=210&height=210";
								// The URL tag and the progress bar, stored under the avatar's own
								// id as key, go with the view to loadWithTypeAndProgress; that
								// call casts context to Activity.
								viewHolder.avatar.setTag(url);
								viewHolder.avatar.setTag(
										viewHolder.avatar.getId(),
										viewHolder.progress);
					imgLoader.loadWithTypeAndProgress(url,
							(Activity) context, viewHolder.avatar,
							"leaderBoard",viewHolder.progress);
							} else {
								viewHolder.avatar
										.setImageResource(R.drawable.profile_pic);
								CommonMethods.setCornerBitmap(viewHolder.avatar, "leaderBoard");
								if (viewHolder.progress != null)
									viewHolder.progress.setVisibility(View.GONE);
							}
						}
					} catch (OutOfMemoryError | Exception e) {
						e.printStackTrace();
					}
					
				}
			} else {
				viewHolder.avatar.setImageResource(R.drawable.profile_pic);
				CommonMethods.setCornerBitmap(viewHolder.avatar, "leaderBoard");
				if (viewHolder.progress != null)
					viewHolder.progress.setVisibility(View.GONE);
			}
		} catch (OutOfMemoryError | Exception e) {
			// Any failure in the avatar block, parse errors included, is logged, and binding goes
			// on with the text fields.
			CommonMethods.displayStackTrace(e);
		}
		
		// The badge slot is reset to transparent on every bind.
		viewHolder.badgeIcon.setBackgroundResource(R.drawable.badge_transparent);
		
		String name = items.get(position).getSubtitle();
		String score = items.get(position).getAmount();
		String level = items.get(position).getTitle();
		
		int rank = items.get(position).getSortIndex();
		
		try {
			// Caps the displayed name at 12 characters, and the cap also covers the later YOU
			// label.
			InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(12);
	        viewHolder.name.setFilters(FilterArray);
	        
			
			if (name != null && !"".equalsIgnoreCase(name))
				viewHolder.name.setText(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (score != null && !"".equalsIgnoreCase(score))	
			viewHolder.score.setText(score);
		
		if (level != null && !"".equalsIgnoreCase(level))	
			viewHolder.level.setText(level);
		
		
		
		// Rank 0 shows a dash, 1 to 3 a medal icon, and any other value #rank, so 7 becomes #7.
		// Each branch sets the visibility of both rank views because rows are recycled.
		if (rank != 0) {
			if (rank == 1) {
				viewHolder.rank.setText("");
				viewHolder.rank.setVisibility(View.GONE);
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankIcon.setImageResource(R.drawable.first_place);
			}
			else if (rank == 2) {
				viewHolder.rank.setText("");
				viewHolder.rank.setVisibility(View.GONE);
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankIcon.setImageResource(R.drawable.second_place);
			}
			else if (rank == 3) {
				viewHolder.rank.setText("");
				viewHolder.rank.setVisibility(View.GONE);
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankIcon.setImageResource(R.drawable.third_place);
			}
			else {
				viewHolder.rankIcon.setImageResource(0);
				viewHolder.rankIcon.setVisibility(View.GONE);
				viewHolder.rank.setVisibility(View.VISIBLE);
				viewHolder.rank.setText("#" + rank);
			}
		}
		else {
			viewHolder.rankIcon.setImageResource(0);
			viewHolder.rankIcon.setVisibility(View.GONE);
			viewHolder.rank.setVisibility(View.VISIBLE);
			viewHolder.rank.setText("-");
		}
		
		// The current user's icon and color are compared, case-insensitively, with the row's
		// subtitle and detail; an empty icon never matches.
		String fbid = currentUser.getIcon();
		String name1 = currentUser.getColor();
		
		if (items != null && items.size() > 0) {
			if (!"".equalsIgnoreCase(fbid) && items.get(position).getSubtitle().equalsIgnoreCase(fbid) && name1.equalsIgnoreCase(items.get(position).getDetail())) {
				// A match highlights the row and renames it YOU; every other row has its highlight
				// removed so a recycled view does not carry it over.
				viewHolder.rowLayout.setBackgroundResource(R.drawable.leaderboard_curuser_highlight);
				if (context != null) {
					viewHolder.name.setText("YOU");
					currentUserPosition = position;
				}
			} else {
				viewHolder.rowLayout.setBackgroundResource(0);
			}
		}
		
		// Odd rows get the lighter 0x11 black overlay and even rows the darker 0x55, which gives
		// alternating stripes.
		if (position%2 == 1) {
			view.setBackgroundColor(Color.parseColor("#11000000"));
		} else {
			view.setBackgroundColor(Color.parseColor("#55000000"));
		}
		// Rechecks the pinned row after every bind, because scrolling changes which rows are
		// visible.
		if (listView != null) {
			updateDivider(currentUserPosition);
		}
		
		return view;
	}
	
	/**
	 * Replaces the entries and the current user, then scans again for the user's row. With several
	 * matches the last one wins, since the loop does not stop early. Without a context only the
	 * index is updated and the pinned row is left unfilled.
	 */
	public void setData(ArrayList<ItemDetails> items, ItemDetails currentUser) {
		try {
			this.items = items;
			this.currentUser = currentUser;
			notifyDataSetChanged();
			String fbid = this.currentUser.getIcon();
			String name1 = this.currentUser.getColor();
			currentUserPosition = -1;
			for (int i = 0; i < this.items.size(); i++) {
				if (!"".equalsIgnoreCase(fbid) && this.items.get(i).getSubtitle().equalsIgnoreCase(fbid) && name1.equalsIgnoreCase(this.items.get(i).getDetail())) {
					currentUserPosition = i;
				}
			}
			if(context!=null) {
				nameText.setText("YOU");
				nameText.setTextColor(context.getResources().getColor(R.color.black));
				scoreText.setText("" + this.currentUser.getAmount());
				scoreText.setTextColor(context.getResources().getColor(R.color.black));
				scoreText.setText("" + this.currentUser.getAmount());
				levelText.setText("" + this.currentUser.getTitle());
				
				try {
					String code = currentUser.getCode();
					// Here the code is parsed directly, so an empty or NA code throws. The catch
					// at the end of this block logs it, the pinned avatar keeps its image, and the
					// rank below is still filled.
					int codeInt = (int)Double.parseDouble(code);
					String gender = currentUser.getBadge();
					images = CommonMethods.getImages(gender);
					if (images != null && context != null) {
					// The avatar choice follows getView: the g badge indexes images directly, and
					// other badges pick a bundled drawable when in range or else load the remote
					// picture, with profile_pic as the fallback.
					if("g".equalsIgnoreCase(gender)) {
							int resId = context.getResources().getIdentifier(
									images[codeInt], "drawable",
									context.getPackageName());
							avatarView.setImageResource(resId);
							CommonMethods.setCornerBitmap(avatarView, "leaderBoard");
					} else {
						
						try {
							if (codeInt >= 0 && codeInt < images.length) {

								if (!"".equals(code)
									&& code != null
									&& !("NA").equalsIgnoreCase(code)) {
									int resId = context.getResources().getIdentifier(
											images[codeInt], "drawable",
											context.getPackageName());
									avatarView.setImageResource(resId);
									CommonMethods.setCornerBitmap(avatarView, "leaderBoard");
								} else {
									avatarView
											.setImageResource(R.drawable.profile_pic);
									CommonMethods.setCornerBitmap(avatarView, "leaderBoard");
								}
							} else {
								if (!"".equals(code) && code != null
										&& !"NA".equalsIgnoreCase(code)
										&& !"null".equals(code)) {
									String url = "https://graph.facebook.com/"+code+"/picture?type=large&width=210&height=210";
									avatarView.setTag(url);
									avatarView.setTag(
											avatarView.getId(),
											avatarProgress);
									imgLoader.loadWithTypeAndProgress(url,
											(Activity) context, avatarView,
											"leaderBoard",avatarProgress);
								} else {
									avatarView
											.setImageResource(R.drawable.profile_pic);
									CommonMethods.setCornerBitmap(avatarView, "leaderBoard");
								}
							}
						} catch (OutOfMemoryError | Exception e) {
							e.printStackTrace();
						}
						
					}
					
					
				} else {
					avatarView.setImageResource(R.drawable.profile_pic);
					CommonMethods.setCornerBitmap(avatarView, "leaderBoard");
				}
					
				} catch (OutOfMemoryError | Exception e1) {
					CommonMethods.displayStackTrace(e1);
				}
				rowBackground.setBackgroundResource(R.drawable.badge_transparent);
				// The pinned row uses the same rank mapping as list rows (0, 1 to 3, and #n); only
				// the #n text is turned black here.
				int rank = this.currentUser.getSortIndex();
				
				if (rank == 0) {
					rankText.setText("-");
					rankText.setVisibility(View.VISIBLE);
					rankIcon.setImageResource(0);
					rankIcon.setVisibility(View.GONE);
				}
				else if (rank == 1) {
					rankText.setText("");
					rankText.setVisibility(View.GONE);
					rankIcon.setVisibility(View.VISIBLE);
					rankIcon.setImageResource(R.drawable.first_place);
				}
				else if (rank == 2) {
					rankText.setText("");
					rankText.setVisibility(View.GONE);
					rankIcon.setVisibility(View.VISIBLE);
					rankIcon.setImageResource(R.drawable.second_place);
				}
				else if (rank == 3) {
					rankText.setText("");
					rankText.setVisibility(View.GONE);
					rankIcon.setVisibility(View.VISIBLE);
					rankIcon.setImageResource(R.drawable.third_place);
				} else {
					rankIcon.setImageResource(0);
					rankIcon.setVisibility(View.GONE);
					rankText.setVisibility(View.VISIBLE);
					rankText.setText("#" + this.currentUser.getSortIndex());
					rankText.setTextColor(context.getResources().getColor(R.color.black));
				}
				
				// Updates the pinned row's visibility using the newly found index.
				updateDivider(currentUserPosition);
			}
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
	// Shows the pinned current-user row only while that row is scrolled out of view
	private void updateDivider(int dividerPosition) {
		// Notifies the list's own adapter first, then reads the visible range.
		try {
			((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
			
			lastVisible = listView.getLastVisiblePosition();
			firstVisible = listView.getFirstVisiblePosition();
			
			if (divider != null) {
				// When the first visible position is non-negative, the row counts as visible up to
				// one past the last visible index. Example: with first 0 and last 5, index 6 hides
				// the pin and index 7 shows it; index −1 (no match) always shows it.
				if (firstVisible >= 0) {
					if (firstVisible <= dividerPosition && dividerPosition <= lastVisible + 1) {
						divider.setVisibility(View.GONE);
						divider.setBackgroundResource(0);
					}
					else {
						divider.setBackgroundResource(R.drawable.leaderboard_curuser_highlight);
						divider.setVisibility(View.VISIBLE);
					}
				} else {
					// Otherwise the pin is hidden when the user is the last entry and the last row
					// is visible, or when the index lies inside the range.
					if (dividerPosition == items.size() - 1 && lastVisible == items.size() - 1) {
						divider.setVisibility(View.GONE);
						divider.setBackgroundResource(0);
					}
					else if ((firstVisible <= dividerPosition && dividerPosition <= lastVisible)) {
						divider.setVisibility(View.GONE);
						divider.setBackgroundResource(0);
					} else {
						divider.setBackgroundResource(R.drawable.leaderboard_curuser_highlight);
						divider.setVisibility(View.VISIBLE);
					}
				}
			}			
		} catch (OutOfMemoryError | Exception e) {
			CommonMethods.displayStackTrace(e);
		}
	}
	
}
