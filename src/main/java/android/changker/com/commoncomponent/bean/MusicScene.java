/*
 * Holds a music scene reply: a result code and message plus a list of MusicscenelistBean scenes,
 * each scene with images, names, an id, a type and a list of SongboardlistBean boards. The two
 * nested classes implement Serializable while the outer MusicScene does not, so a single scene can
 * go through Java serialization, provided its songboardlist is a serializable List implementation,
 * but the whole reply cannot. Accessors store and return values unchanged.
 */
package android.changker.com.commoncomponent.bean;

import java.io.Serializable;
import java.util.List;

public class MusicScene {

    private String resultcode;
    private String resultmsg;
    private List<MusicscenelistBean> musicscenelist;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public List<MusicscenelistBean> getMusicscenelist() {
        return musicscenelist;
    }

    public void setMusicscenelist(List<MusicscenelistBean> musicscenelist) {
        this.musicscenelist = musicscenelist;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * renaming fields makes older serialized scenes fail to load.
     */
    public static class MusicscenelistBean implements Serializable{

        /**
         * Field names such as backgroudimg are kept as they stand; with a name-based mapper like
         * Gson the field name is the key that is read, so renaming a field changes what is
         * matched.
         */
        private String backgroudimg;
        private String coverimg;
        private String englishname;
        private int id;
        private String name;
        private String otherimg;
        private int scenetype;
        private List<SongboardlistBean> songboardlist;

        public String getBackgroudimg() {
            return backgroudimg;
        }

        public void setBackgroudimg(String backgroudimg) {
            this.backgroudimg = backgroudimg;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOtherimg() {
            return otherimg;
        }

        public void setOtherimg(String otherimg) {
            this.otherimg = otherimg;
        }

        public int getScenetype() {
            return scenetype;
        }

        public void setScenetype(int scenetype) {
            this.scenetype = scenetype;
        }

        public List<SongboardlistBean> getSongboardlist() {
            return songboardlist;
        }

        public void setSongboardlist(List<SongboardlistBean> songboardlist) {
            this.songboardlist = songboardlist;
        }

        /**
         * Implements Serializable itself because it is stored in songboardlist; a non-serializable
         * element would make serializing the parent scene throw NotSerializableException.
         */
        public static class SongboardlistBean implements Serializable{

            private int songboardid;
            private String title;

            public int getSongboardid() {
                return songboardid;
            }

            public void setSongboardid(int songboardid) {
                this.songboardid = songboardid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
