package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * All category names (home/categorys.do), read the way the older app's resultbean.songboard
 * Categorys reads it: list holds one inner list per group, whose first entry is the group's own
 * name and the rest its categories.
 */
public class Categorys {
	private String resultcode;
	private String resultmsg;
	private List<List<ListBean>> list;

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

	public List<List<ListBean>> getList() {
		return list;
	}

	public void setList(List<List<ListBean>> list) {
		this.list = list;
	}

	/**
	 * One group as a list row: wraps one inner list of {@link #getList()}.
	 */
	public static class CategoryListBean {
		private List<ListBean> categorys;

		public CategoryListBean() {
		}

		public CategoryListBean(List<ListBean> categorys) {
			this.categorys = categorys;
		}

		public List<ListBean> getCategorys() {
			return categorys;
		}

		public void setCategorys(List<ListBean> categorys) {
			this.categorys = categorys;
		}
	}

	/**
	 * One category; id is what the category content list is asked for.
	 */
	public static class ListBean {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
