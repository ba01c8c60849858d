/*
 * Gathers the server locations and request paths as static constants for the network layer. SERVER
 * is resolved once, when the class is first loaded, and every host and the two full search URLs
 * are built from it by concatenation, so they all change together. Most paths are relative and
 * carry no leading slash; they follow BASE_HOST, whose trailing slash joins them.
 */
package android.changker.com.commoncomponent.network;

/**
 * Hosts, app keys and request paths of the music server. Every host comes from one setting, the
 * system property "music.server" (scheme, host and port, e.g. http://127.0.0.1:8090), so that a
 * build or a test run can point the app at its server.
 */
public class NetConfig {
    /**
     * The value comes from a method call, so this is not a compile-time constant and other classes
     * read it at run time instead of copying it. Setting the property after this class has loaded
     * has no effect.
     */
    public static final String SERVER = System.getProperty("music.server", "http://127.0.0.1:8090");

    public static final String BASE_HOST = SERVER + "/";
    /**
     * Unlike BASE_HOST, this has no trailing slash.
     */
    public static final String SEARCH_HOST = SERVER;
    public static final String BASE_SHARE = SERVER + "/share";
    public static final String BASE_ORDER_HOST = SERVER + "/";

    public static final String APPID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String ORDER_APP_SECRET = "YOUR_ORDER_APP_SECRET";
    public static final String NEW_PROTOCLOVER = "5.0";
    public static final String PROVCODE = "011";

    public static final String CONFIG = "v5/client/config.do";
    public static final String CHECK_IP = "v5/client/checkip.do";
    public static final String GET_ALBUM_INFO = "v5/album/info.do";
    public static final String ALBUM_LIST = "v5/album/list.do";
    public static final String DIGITATL_LIST = "v5/album/digitallist.do";
    public static final String MORE_DIGITATL_LIST = "v5/album/moredigitallist.do";
    public static final String GET_BOARD_LIST = "v5/board/list.do";
    public static final String GET_BOARD_CONTENT_LIST = "v5/board/contentlist.do";
    public static final String SONG_BOARD_INFO = "v5/songboard/info.do";
    public static final String SONG_BOARD_BY_TYPE = "v5/songboard/bytype.do";
    public static final String RAND_SONG_BOARD = "v5/home/randsongboard.do";
    public static final String RECOMMEND_LIST = "v5/home/recommendlist.do";
    public static final String BANNER_LIST = "v5/home/bannerlist.do";
    public static final String GUESS_LIKE = "v5/home/guesslike.do";
    public static final String GUESS_LIKE_PAGINATION = "v5/home/guesslikepage.do";
    public static final String HOT_SEARCH_SONG_LIST = "v5/search/hotsongs.do";
    public static final String HOT_SEARCH_SINGER_LIST = "v5/search/hotsingers.do";
    /**
     * These two already carry the host, unlike the relative v5 paths around them, so they need
     * nothing in front.
     */
    public static final String SEARCH_SUGGEST = SERVER + "/search/suggest";
    public static final String SEARCH_ACTION = SERVER + "/search/query";
    public static final String SHARE_RES = "v5/share/res.do";
    public static final String MY_FAVS = "v5/my/favs.do";
}
