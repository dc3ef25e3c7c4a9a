/*
 * Holds one comment as strings: author nickname, content, the id of the article it belongs to, add
 * time and pid.
 */
package com.example.entity;

/**
 * 评论数据类
 *
 */
public class PinglunEntity {
	
	private String nickName;
	private String content;
	private String articleId; // 文章Id
	private String addtime;
	private String pid;
	
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public String getPid() {
		return pid;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * The articleId field is printed under the label article_id; null fields appear as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "PinglunEntity [nickName=" + nickName + ", "
				+ "content=" + content + ", article_id=" + articleId + ", "
						+ "addtime=" + addtime + ", pid=" + pid + "]";
	}
	
	}
