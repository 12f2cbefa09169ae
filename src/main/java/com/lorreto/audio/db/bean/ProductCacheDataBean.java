package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 缓存产品数据（DB）
 */
@Entity()
public class ProductCacheDataBean {
	
	@Id(autoincrement = true)
	private Long id;
	
	private String deviceType;		//设备类型
	
	private int cacheType;			//更新的数据类型
	
	private long updateTime;		//更新的时间
	
	private String cacheBeanJson;	//缓存Bean


	public String getCacheBeanJson() {
		return this.cacheBeanJson;
	}

	public void setCacheBeanJson(String cacheBeanJson) {
		this.cacheBeanJson = cacheBeanJson;
	}

	public int getCacheType() {
		return this.cacheType;
	}

	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}


	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public ProductCacheDataBean(Long id, String deviceType, int cacheType, long updateTime,
			String cacheBeanJson) {
		super();
		this.id = id;
		this.deviceType = deviceType;
		this.cacheType = cacheType;
		this.updateTime = updateTime;
		this.cacheBeanJson = cacheBeanJson;
	}

	@Generated(hash = 1708896204)
	public ProductCacheDataBean() {
	}

}
