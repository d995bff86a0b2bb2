/*
 * Mapped JPA superclass that gives entities a database-generated id plus creation and update audit
 * fields. The timestamps default to the moment of construction and the updater fields to fixed
 * values, so objects saved without setting them still carry data.
 */
package com.iflytek.bedrock.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity基类.
 */
@MappedSuperclass
public class Entity implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * IDENTITY generation has the database assign id on insert, so id is null on a newly
     * constructed object until it is saved.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long id;

    /**
     * Defaults to construction time, which can be earlier than the actual insert, so set it
     * explicitly when the exact moment matters.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dCreateTime = new Date();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dUpdateTime = new Date();

    /**
     * 更新者：（工号）
     */
    private String dUpdateUser = "0";
    
    /**
     * 更新者姓名（可以为"系统"）
     */
    private String dUpdateUserName = "默认系统自动用户";

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public Date getDCreateTime() {
        return dCreateTime;
    }


    public void setDCreateTime(Date createTime) {
        this.dCreateTime = createTime;
    }
    

    public Date getDUpdateTime() {
        return dUpdateTime;
    }

    public void setDUpdateTime(Date updateTime) {
        this.dUpdateTime = updateTime;
    }


    public String getDUpdateUserName() {
        return dUpdateUserName;
    }


    public void setDUpdateUserName(String updateUserName) {
        this.dUpdateUserName = updateUserName;
    }


	public String getDUpdateUser() {
		return dUpdateUser;
	}


	public void setDUpdateUser(String updateUser) {
		this.dUpdateUser = updateUser;
	}    

}
