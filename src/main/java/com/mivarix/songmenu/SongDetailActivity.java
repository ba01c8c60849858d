/*
 * Shows one song board's tracks, loaded page by page through the presenter. From this screen the
 * user can like the board, share the board or one track to QQ or WeChat, like a track, and pick a
 * quality to download a track. initView takes the board id from whichever intent extra is present,
 * fills the header and asks for page 0. setSongBoardInfoResult then appends each page to songDatas
 * and binds or refreshes the adapter. Share and download taps open a dimmed bottom popup and call
 * the presenter, whose callbacks build the QQ or WeChat request or fill the popup, so songBoradId
 * and the header texts must be set before those callbacks run.
 */
package com.mivarix.songmenu;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rendarix.library.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.CommonExpandableRecycleAdapter;
import com.mivarix.common.CommonExpandableViewHolder;
import com.mivarix.common.CommonSongExpandItemAdapter;
import com.mivarix.common.ISongListExpandItemClickListener;
import com.mivarix.common.bean.RecommendMenu;
import com.mivarix.common.bean.SongMenuInfo;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.mine.adapter.MyDownloadingAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts in three roles: the presenter's view, the listener for per-row actions (like, share,
 * download), and the row click listener of the expandable adapter.
 */
public class SongDetailActivity extends BaseActivity implements SongDetailContract.SongDetailView, ISongListExpandItemClickListener<SongData>, CommonExpandableRecycleAdapter.OnItemClickListener<SongData> {
	@BindView(R.id.main_content)
	CoordinatorLayout mainContent;
	@BindView(R.id.app_bar)
	AppBarLayout appbar;
	@BindView(R.id.collapsing_toolbar)
	CollapsingToolbarLayout collapsingToolbar;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.song_menu_detail_rv)
	RefreshRecyclerView songMenuDetailRv;//recyclerview
	@BindView(R.id.song_menu_detail_like_menu_tv)
	TextView songMenuDetailLikeMenuTv;
	@BindView(R.id.song_menu_detail_download_menu_tv)
	TextView songMenuDetailDownloadMenuTv;
	@BindView(R.id.song_menu_detail_share_menu_tv)
	TextView songMenuDetailShareMenuTv;
	@BindView(R.id.song_detail_menu_cover_img_iv)
	ImageView songDetailMenuCoverImgIv;
	@BindView(R.id.song_detail_menu_title_tv)
	TextView songDetailMenuTitleTv;
	@BindView(R.id.rank_item_description_tv)
	TextView rankItemDescriptionTv;
	@BindView(R.id.song_detail_list_download_iv)
	ImageView songDetailListDownloadIv;
	@BindView(R.id.iv_play)
	ImageView ivPlay;

	/**
	 * Created in initPresenter with this activity as both context and view. setPresenter can
	 * replace it.
	 */
	private SongDetailContract.SongDetailPresenter songDetailPresenter;
	private CommonSongExpandItemAdapter commonSongExpandItemAdapter;
	/**
	 * Board id sent with every page request, board like and board share. It stays null if initView
	 * finds none of the extras it checks.
	 */
	private String songBoradId;
	/**
	 * Holds every page received so far, appended in arrival order. It is null until the first
	 * result arrives, and it is the list handed to the download-list screen.
	 */
	private ArrayList<SongData> songDatas;
	/**
	 * Page index sent as a string. The first request sends "0", and each load-more raises it by
	 * one before sending, so the second request sends "1".
	 */
	private int pageNum = 0;
	/**
	 * Re-read from the DAO at the start of each user action. It may be null, and the share paths
	 * pass it to the presenter without checking.
	 */
	private UserInfo userInfo;
	private IWXAPI api;
	/**
	 * Rebuilt on every share tap. The share callbacks dismiss it if it is still showing.
	 */
	private BottomPopupWindow sharePopupWindow;
	/**
	 * Rebuilt on every download tap, but shown only once setSongRes receives the resource list.
	 */
	private BottomPopupWindow downloadPopupWindow;
	private String appId = "YOUR_QQ_APP_ID";
	/**
	 * Static, so all instances of this screen share it. initView replaces it each time, and
	 * onActivityResult and the QQ share calls use the latest one.
	 */
	private static Tencent tencent;
	/**
	 * Quality code used to pick a resource when the download row is tapped. It starts as NORMAL
	 * and keeps the last choice, even across later popups.
	 */
	private int resType = SongQuality.NORMAL.getQuaNum();

	@Override
	public int getLayoutId() {
		// The status bar setup runs here as a side effect, before the layout id is returned.
		setStatusBar();
		return R.layout.fragment_song_menu_detail;
	}

	@Override
	public void initPresenter() {
		songDetailPresenter = new SongDetailPresenter(this, this);
	}

	@Override
	public void initView() {
		songMenuDetailRv.setLayoutManager(new LinearLayoutManager(this));

		// The footer layout and load-more flag must be set for the recycler to call the listener
		// below when the user reaches the end.
		songMenuDetailRv.setFooterResource(R.layout.refresh_footer_layout);
		songMenuDetailRv.setLoadMoreEnable(true);
		/*加载更多数据*/
		songMenuDetailRv.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMoreListener() {
				// Incrementing before the call makes each load-more ask for the next page, not the
				// one already shown.
				pageNum++;
				// Same fixed arguments as the first request; only the page number changes.
				songDetailPresenter.getSongBoardInfo("", songBoradId, "1", "1", "500", pageNum + "");
			}
		});

		// The instance must exist before any QQ share callback or onActivityResult uses it.
		tencent = Tencent.createInstance(appId, getApplicationContext());
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		// The extras are tried in a fixed order: songBoard, songMenuInfo, recommendMenu, likeMenu,
		// menuBanner. The first one found sets the board id and header, and the rest are ignored.
		SongBoard songBoard = (SongBoard) getIntent().getSerializableExtra("songBoard");
		if (songBoard != null) {
			//加载Glide
			Glide.with(this).load(songBoard.coverimg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
					.placeholder(R.drawable.ic_default_album).into(songDetailMenuCoverImgIv);
			//设置标题
			if (!TextUtils.isEmpty(songBoard.title)) {
				songDetailMenuTitleTv.setText(songBoard.title);
			}
			//请求接口获取数据
			songBoradId = songBoard.songboardid;
			// Initial request for page 0 of this board.
			songDetailPresenter.getSongBoardInfo("", songBoard.songboardid, "1", "1", "500", pageNum + "");
		} else {
			String songDetailInfo = getIntent().getStringExtra("songMenuInfo");
			if (!TextUtils.isEmpty(songDetailInfo)) {
				// The JSON extra is parsed into a SongMenuInfo, and its cover is loaded before the
				// null check that follows.
				SongMenuInfo songMenu = GsonUtils.gson.fromJson(songDetailInfo, SongMenuInfo.class);
				Glide.with(this).load(songMenu.getCoverimg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
						.placeholder(R.drawable.ic_default_album).into(songDetailMenuCoverImgIv);
				if (songMenu != null) {
					// The id is turned into a string by concatenating it with "", because every
					// request takes string arguments.
					songBoradId = songMenu.getSongboardid() + "";
					songDetailPresenter.getSongBoardInfo("", songBoradId, "1", "1", "500", pageNum + "");

					if (!TextUtils.isEmpty(songMenu.getTitle())) {
						songDetailMenuTitleTv.setText(songMenu.getTitle());
					}
					if (!TextUtils.isEmpty(songMenu.getDescription())) {
						rankItemDescriptionTv.setText(songMenu.getDescription());
					}
				}
			} else {
				String recommendMenu = getIntent().getStringExtra("recommendMenu");
				if (!TextUtils.isEmpty(recommendMenu)) {
					RecommendMenu recommend = GsonUtils.gson.fromJson(recommendMenu, RecommendMenu.class);
					if (recommend != null) {
						// For a recommended menu, its bussid is used as the board id.
						songBoradId = recommend.getBussid() + "";
						songDetailPresenter.getSongBoardInfo("", songBoradId, "1", "1", "500", pageNum + "");
						if (!TextUtils.isEmpty(recommend.getName())) {
							songDetailMenuTitleTv.setText(recommend.getName());
						}
						if (!TextUtils.isEmpty(recommend.getDescription())) {
							rankItemDescriptionTv.setText(recommend.getDescription());
						}
						Glide.with(this).load(recommend.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
								.placeholder(R.drawable.ic_default_album).into(songDetailMenuCoverImgIv);
					}
				} else {
					SongData songData = (SongData) getIntent().getSerializableExtra("likeMenu");
					if (songData != null) {
						// For a liked item, the song's songid is used as the board id, and its
						// song name, singer name and singer picture fill the header.
						songBoradId = songData.songid;
						songDetailPresenter.getSongBoardInfo("", songBoradId, "1", "1", "500", pageNum + "");

						if (!TextUtils.isEmpty(songData.songname)) {
							songDetailMenuTitleTv.setText(songData.songname);
						}
						if (!TextUtils.isEmpty(songData.singername)) {
							rankItemDescriptionTv.setText(songData.singername);
						}
						Glide.with(this).load(songData.singerpicpath).diskCacheStrategy(DiskCacheStrategy.ALL)
								.centerCrop().placeholder(R.drawable.ic_default_album).into(songDetailMenuCoverImgIv);
					} else {
						Bundle bundle = getIntent().getBundleExtra("menuBanner");
						if (bundle != null) {
							// The banner bundle may lack any of its keys. Each one is applied only
							// when non-empty, so a missing menuId shows the header with no list
							// request.
							songBoradId = bundle.getString("menuId");
							String coverImg = bundle.getString("coverImg");
							String title = bundle.getString("title");
							String description = bundle.getString("description");
							if (!TextUtils.isEmpty(songBoradId)) {
								songDetailPresenter.getSongBoardInfo("", songBoradId, "1", "1", "500", pageNum + "");
							}
							if (!TextUtils.isEmpty(coverImg)) {
								Glide.with(this).load(coverImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
										.placeholder(R.drawable.ic_default_album).into(songDetailMenuCoverImgIv);
							}
							if (!TextUtils.isEmpty(title)) {
								songDetailMenuTitleTv.setText(title);
							}
							if (!TextUtils.isEmpty(description)) {
								rankItemDescriptionTv.setText(description);
							}
						}
					}
				}
			}
		}

	}

	@OnClick({R.id.song_detail_list_download_iv, R.id.iv_play, R.id.song_menu_detail_share_menu_tv, R.id.song_menu_detail_like_menu_tv, R.id.song_menu_detail_download_menu_tv})
	protected void click(View v) {
		// The download icon opens the batch download screen with the accumulated songDatas list,
		// so it carries only the pages loaded so far.
		switch (v.getId()) {/*下载页面*/
			case R.id.song_detail_list_download_iv:
				Intent downloadIntent = new Intent(SongDetailActivity.this, SongListDownLoadActivity.class);
				/*传数据给下载页面*/
				downloadIntent.putExtra("downloadList", songDatas);
				startActivity(downloadIntent);
				break;
		/*分享*/
			case R.id.song_menu_detail_share_menu_tv:
				shareMenuOpt();
				break;

		/*喜欢*/
			case R.id.song_menu_detail_like_menu_tv:
				likeMenuOpt();
				break;

		}
	}

	/**
	 * 显示下载列表窗口
	 */
	private void downloadPopWindow(SongData songData) {
		// Dims the window to 0.7 alpha and asks the presenter for the song's resources. The popup
		// is shown later, in setSongRes, once those arrive.
		downloadPopupWindow = new BottomPopupWindow(this, R.layout.pop_window_download_song_layout);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		//监听窗口的关闭事件，当窗口关闭时，让主窗口恢复透明度
		downloadPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
		// Uses the numeric songidInt, not the string songid.
		songDetailPresenter.getSongRes(songData.songidInt);
	}

	/**
	 * 显示分享弹窗
	 */
	private void showSharePopWindow(final int type, final SongData songData) {
		// type 0 shares the whole board by songBoradId and ignores songData. type 1 shares the
		// given song. The presenter replies through setShareMenu* for boards and
		// setShareSongResTo* for songs.
		sharePopupWindow = new BottomPopupWindow(this, R.layout.pop_window_share);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		//监听窗口的关闭事件，当窗口关闭时，让主窗口恢复透明度
		sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
		//分享到QQ
		sharePopupWindow.getContentView().findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 0) {
					songDetailPresenter.shareMenuToQQ(userInfo, songBoradId);
				} else if (type == 1) {
					songDetailPresenter.shareQQ(userInfo, songData);
				}
			}
		});
		//分享到微信朋友圈
		sharePopupWindow.getContentView().findViewById(R.id.ll_share_friends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 0) {
					songDetailPresenter.shareMenuToWechatTimeline(userInfo, songBoradId);
				} else if (type == 1) {
					songDetailPresenter.shareWechatTimeline(userInfo, songData);
				}
			}
		});
		//分享到微信好友
		sharePopupWindow.getContentView().findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 0) {
					songDetailPresenter.shareMenuToWechatSession(userInfo, songBoradId);
				} else if (type == 1) {
					songDetailPresenter.shareWechatSession(userInfo, songData);
				}
			}
		});
		// Unlike the download popup, this one shows at once, anchored to the bottom centre over
		// the list.
		sharePopupWindow.showAtLocation(songMenuDetailRv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void shareMenuOpt() {
		// The user is refreshed first so the presenter gets the current login state, which may be
		// null.
		userInfo = UserInfoHelper.getUserInfoFromDao();
		showSharePopWindow(0, null);
	}

	private void likeMenuOpt() {
		userInfo = UserInfoHelper.getUserInfoFromDao();
		// Does nothing when nobody is logged in. Otherwise it sends the header title text, so it
		// reflects whatever initView displayed.
		if (userInfo != null) {
			songDetailPresenter.likeSongMenu("1", userInfo.getUserid(), songBoradId, songDetailMenuTitleTv.getText().toString());
		}
	}

	@Override
	public void setPresenter(@NonNull SongDetailContract.SongDetailPresenter presenter) {
		this.songDetailPresenter = presenter;
	}

	@Override
	public void setSongBoardInfoResult(SongBoardInfoResult songBoardInfoResult) {
		// Appends the page's songs to songDatas and leaves earlier pages in place. getInfo() is
		// dereferenced directly, so a non-null result must carry info.
		if (songBoardInfoResult != null) {
			List<SongBoardInfoResult.InfoEntity.SongdateEntity> songdateEntities = songBoardInfoResult.getInfo().getSongdate();
			if (songDatas == null) {
				songDatas = new ArrayList<>();
			}
			for (SongBoardInfoResult.InfoEntity.SongdateEntity songdate : songdateEntities) {
				SongData songData = new SongData();
				// songid is stored twice: as a string for likes and shares, and as songidInt for
				// the resource request.
				songData.songid = songdate.getSongid() + "";
				songData.songname = songdate.getSongname();
				songData.singername = songdate.getSingername();
				songData.contentid = songdate.getContentid();
				songData.singerpicpath = songdate.getSingerpicpath();
				songData.voteflag = songdate.getVoteflag();
				songData.votenum = songdate.getVotenum();
				songData.songidInt = songdate.getSongid();
				songData.songdesc = songdate.getSongdesc();
				songData.albumname = songdate.getAlbumname();
				songData.albumpicpath = songdate.getAlbumpicpath();

				// tagDesc joins singer, album and description with " - ", skipping empty parts.
				// For example, singer "A", album "B", empty description gives "A - B", and empty
				// singer with album "B" gives " - B".
				String tagDesc = "";
				if (!TextUtils.isEmpty(songData.singername)) {
					tagDesc = songData.singername;
				}

				if (!TextUtils.isEmpty(songData.albumname)) {
					tagDesc = tagDesc + " - " + songData.albumname;
				}

				if (!TextUtils.isEmpty(songData.songdesc)) {
					tagDesc = tagDesc + " - " + songData.songdesc;
				}

				songData.tagDesc = tagDesc;

				songDatas.add(songData);
			}
			// The adapter is built once, around the same songDatas list. Later pages reuse it
			// through setData and notifyData instead of replacing it.
			if (commonSongExpandItemAdapter == null) {
				commonSongExpandItemAdapter = new CommonSongExpandItemAdapter(this, songDatas, R.layout.item_common_song_expand);
				commonSongExpandItemAdapter.setSongListExpandItemClickListener(this);
				commonSongExpandItemAdapter.setOnItemClickLitener(this);
				songMenuDetailRv.setAdapter(commonSongExpandItemAdapter);
			} else {
				commonSongExpandItemAdapter.setData(songDatas);
				songMenuDetailRv.notifyData();
			}
		}
	}

	@Override
	public void likeSuccess() {
		Toast.makeText(SongDetailActivity.this, "收藏歌单成功", Toast.LENGTH_SHORT).show();
		//喜欢个数加一
		int likeCount = (int) SPUtils.getSp(this, "likeCount", 0);
		SPUtils.setSP(this, "likeCount", likeCount + 1);
	}

	@Override
	public void likeFail() {
		Toast.makeText(SongDetailActivity.this, "收藏歌单失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setShareMenuQQ(ShareMsgResult shareMsgResult) {
		// Closes the share sheet before handing off to the QQ share flow.
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		Bundle bundle = new Bundle();
		// The link comes from the presenter result, while title and summary come from the header
		// views, so the share matches what the screen shows.
		bundle.putString("targetUrl", shareMsgResult.getSurl());
        bundle.putString("title", songDetailMenuTitleTv.getText().toString());
        bundle.putString("imageUrl", shareMsgResult.getPicurl());
        bundle.putString("summary", rankItemDescriptionTv.getText().toString());
		bundle.putString("appName", "沃音乐" + appId);
		tencent.shareToQQ(this, bundle, qqShareListener);
	}

	@Override
	public void setShareMenuWechatTimeline(ShareMsgResult shareMsgResult) {
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		// Shares the board as a web page. Nothing is sent until the thumbnail load finishes,
		// whether it succeeds or fails.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareMsgResult.getSurl();
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = songDetailMenuTitleTv.getText().toString();
		msg.description = rankItemDescriptionTv.getText().toString();
		Glide.with(this).load(shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				msg.setThumbImage(resource);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				// If the cover image fails to load, the bundled share_icon becomes the thumbnail,
				// so the share still goes out. The transaction prefix is "music" here instead of
				// "webpage".
				super.onLoadFailed(e, errorDrawable);
				msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}
		});
	}

	@Override
	public void setShareMenuWechatSession(final ShareMsgResult shareMsgResult) {
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareMsgResult.getSurl();
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = songDetailMenuTitleTv.getText().toString();
		msg.description = rankItemDescriptionTv.getText().toString();
		Glide.with(this).load(shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				msg.setThumbImage(resource);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}
		});
	}

	@Override
	public void setShareMenuWeobo(ShareMsgResult shareMsgResult) {

	}

	@Override
	public void setSongRes(List<SongRes> songRes) {
		if (songRes != null) {
			// The popup was created in downloadPopWindow, so this method relies on a download tap
			// having come first.
			View rootView = downloadPopupWindow.getContentView();
			final TextView normalTv = (TextView) rootView.findViewById(R.id.tv_normal_quality);
			final TextView highTv = (TextView) rootView.findViewById(R.id.tv_high_quality);
			final TextView flacTv = (TextView) rootView.findViewById(R.id.tv_flac_quality);
			RelativeLayout downloadSongRl = (RelativeLayout) rootView.findViewById(R.id.rl_download_song);
			final Map<Integer, SongRes> resMap = new HashMap<>();
			// Keeps only the first resource of each known quality. For example, NORMAL 2 MB,
			// NORMAL 3 MB, HIGH gives a NORMAL label with the 2 MB size and a HIGH label. Other
			// file types are ignored.
			for (SongRes res : songRes) {
				if (res.fileType == SongQuality.NORMAL.getQuaNum() && !resMap.containsKey(res.fileType)) {
					normalTv.setText(SongQuality.NORMAL.getQuaName() + "(" + MyDownloadingAdapter.convertFileSize(res.filesize) + ")");
					resMap.put(res.fileType, res);
				} else if (res.fileType == SongQuality.HIGH.getQuaNum() && !resMap.containsKey(res.fileType)) {
					highTv.setText(SongQuality.HIGH.getQuaName() + "(" + MyDownloadingAdapter.convertFileSize(res.filesize) + ")");
					resMap.put(res.fileType, res);
				} else if (res.fileType == SongQuality.FLAC.getQuaNum() && !resMap.containsKey(res.fileType)) {
					flacTv.setText(SongQuality.FLAC.getQuaName() + "(" + MyDownloadingAdapter.convertFileSize(res.filesize) + ")");
					resMap.put(res.fileType, res);
				}
			}

			// Each quality row, when tapped, moves the tick to its own right edge, clears the tick
			// from the other two rows and records the quality in resType. No tick shows until the
			// first tap.
			final Drawable right = getResources().getDrawable(R.drawable.ic_selected);
			normalTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
					highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					resType = SongQuality.NORMAL.getQuaNum();
				}
			});

			highTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
					flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					resType = SongQuality.HIGH.getQuaNum();
				}
			});

			flacTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
					resType = SongQuality.FLAC.getQuaNum();
				}
			});

			downloadSongRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up the chosen quality in this song's map. If the song has no resource
					// of that quality, the tap does nothing.
					SongRes selectedRes = resMap.get(resType);
					if (selectedRes == null) {
						return;
					}
					Toast.makeText(SongDetailActivity.this, "开始下载歌曲 " + selectedRes.name, Toast.LENGTH_SHORT).show();
					songDetailPresenter.downloadSong(selectedRes);
				}
			});
			// The popup is shown only now, after the labels and listeners are in place.
			downloadPopupWindow.showAtLocation(songMenuDetailRv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			// With no resource list the popup never shows, so its dismiss listener never runs, and
			// full opacity is restored here instead.
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1f;
			getWindow().setAttributes(params);
		}
	}

	/**
	 * Receives QQ share results forwarded through onActivityResult. Completion and errors show a
	 * toast with the raw result, and cancel is silent.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(SongDetailActivity.this, response.toString(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(SongDetailActivity.this, uiError.toString(), Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void setShareSongResToQQ(SongData songData, ShareMsgResult shareMsgResult) {
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		Bundle bundle = new Bundle();
		// A song share links to the file url from the result, not the surl used for board shares.
		// Title and summary come from the song row.
		bundle.putString("targetUrl", shareMsgResult.getFileurl());
		bundle.putString("title", songData.songname);
		bundle.putString("imageUrl", shareMsgResult.getPicurl());
		bundle.putString("summary", songData.tagDesc);
		bundle.putString("appName", "沃音乐" + appId);
		tencent.shareToQQ(this, bundle, qqShareListener);
	}

	@Override
	public void setShareSongResToWechatTimeline(final SongData songData, final ShareMsgResult shareMsgResult) {
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		// A song is shared as a music object pointing at the file url. Both the success path and
		// the fallback path use the "music" transaction prefix.
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = shareMsgResult.getFileurl();
		final WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = songData.songname;
		msg.description = songData.tagDesc;
		Glide.with(this).load(shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				msg.setThumbImage(resource);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				// Falls back to the bundled icon so a failed cover load still sends the share.
				super.onLoadFailed(e, errorDrawable);
				msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}
		});
	}

	@Override
	public void setShareSongResToWechatSession(final SongData songData, final ShareMsgResult shareMsgResult) {
		if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
			sharePopupWindow.dismiss();
		}
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = shareMsgResult.getFileurl();
		final WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = songData.songname;
		msg.description = songData.tagDesc;
		Glide.with(this).load(shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				msg.setThumbImage(resource);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("music");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}
		});
	}

	@Override
	public void setShareSongResToWeibo(SongData songData, ShareMsgResult shareMsgResult) {

	}

	/**
	 * Builds a transaction id for the WeChat request by appending the current milliseconds to the
	 * type, for example "music" at 12345 gives "music12345". A null type gives only the
	 * milliseconds.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void favOperSuccess() {
		Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
		//喜欢个数加一
		int likeCount = (int) SPUtils.getSp(this, "likeCount", 0);
		SPUtils.setSP(this, "likeCount", likeCount + 1);
	}

	@Override
	public void favOperFail() {
		Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the Tencent SDK so the QQ share outcome reaches qqShareListener.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void crbt(SongData songData, int position) {
	}

	@Override
	public void ringing(SongData songData, int position) {
	}

	@Override
	public void like(SongData songData, int position) {
		userInfo = UserInfoHelper.getUserInfoFromDao();
		// Needs both a logged-in user and a row. A voteflag of 0 sends operation code "1", and any
		// other value sends "2", with the other arguments unchanged.
		if (userInfo != null && songData != null) {
			if (songData.voteflag == 0) {
				//未点赞过
				songDetailPresenter.favOper(userInfo.getUserid(), "1", "1", songData.songid, songData.songname, songData.tagDesc);
			} else {
				//已经点赞过
				songDetailPresenter.favOper(userInfo.getUserid(), "2", "1", songData.songid, songData.songname, songData.tagDesc);
			}
		}
	}

	@Override
	public void share(SongData songData, int position) {
		userInfo = UserInfoHelper.getUserInfoFromDao();
		// A single-row share opens the share sheet in song mode (type 1) for that row.
		showSharePopWindow(1, songData);
	}

	@Override
	public void download(SongData songData, int position) {
		userInfo = UserInfoHelper.getUserInfoFromDao();
		// Refreshes the user, then starts the quality-picker flow for the row's song.
		downloadPopWindow(songData);
	}

	@Override
	public void songQuality(SongData songData, int position) {
	}

	@Override
	public void onItemClick(CommonExpandableViewHolder holder, View view, SongData data, int position) {
	}

	@Override
	public void onItemLongClick(View view, int position) {
	}
}
