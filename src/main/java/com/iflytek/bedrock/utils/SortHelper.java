package com.iflytek.bedrock.utils;

import com.iflytek.bedrock.utils.bean.BeanUtils;

import java.util.Comparator;

import org.springframework.util.Assert;

/**
 * Comparator that reads one named property by reflection and orders by it. Only Long and Integer
 * property values are ordered; other values compare as equal (0), and a property the bean does not
 * have throws RuntimeException.
 */
public class SortHelper<T> implements Comparator<T> {
	public enum SortType {
		ASC, DESC
	}
	
	private String property;
	
	/**
	 * ASC is the default, but the constructor always overwrites it.
	 */
	private SortType sortType = SortType.ASC;
	
	
	public SortHelper(String property, SortType sortType){
		this.property = property;
		this.sortType = sortType;
	}
	@Override
	public int compare(T o1, T o2) {
		try {
			// Reads the property through BeanUtils.forceGetProperty. The property's runtime type
			// is taken from the first object only.
			Object value1 = BeanUtils.forceGetProperty(o1, property);
			Object value2 = BeanUtils.forceGetProperty(o2, property);
			
			// The branch is chosen by value1's type, and value2 is then cast to the same type. A
			// property holding mixed types fails with ClassCastException.
			if (value1 instanceof Long) {
				return longObjectCompare(value1,value2);
			} else if (value1 instanceof Integer) {
				return integerObjectCompare(value1,value2);
			}else{
				new RuntimeException("no handler for compare type");
			}
			
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return 0;
	}
	
	/**
	 * Both values must be non-null, or Assert throws IllegalArgumentException. DESC swaps the
	 * sign, so 5 vs 3 gives 1 for ASC and -1 for DESC.
	 */
	private int longObjectCompare(Object o1,Object o2){
		Assert.notNull(o1);
		Assert.notNull(o2);
		
		Long _o1=(Long)o1;
		Long _o2=(Long)o2;
		if(_o1>_o2){
			return sortType == SortType.ASC?1:-1;
		}else if(_o1<_o2){
			return sortType == SortType.ASC?-1:1;
		}else {
			return 0;
		}
		
	}
	/**
	 * Same rules as longObjectCompare, but for Integer values.
	 */
	private int integerObjectCompare(Object o1,Object o2){
		Assert.notNull(o1);
		Assert.notNull(o2);
		
		Integer _o1=(Integer)o1;
		Integer _o2=(Integer)o2;
		if(_o1.intValue()>_o2.intValue()){
			return sortType == SortType.ASC?1:-1;
		}else if(_o1.intValue()<_o2.intValue()){
			return sortType == SortType.ASC?-1:1;
		}else {
			return 0;
		}
		
	}

}
