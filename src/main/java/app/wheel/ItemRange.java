package app.wheel;

/**
 * Covers first through first + count - 1 inclusive.
 */
public class ItemRange {
    /** 项集合的起始编号 */
    public int first; 
    /** 项的数量 */
    public int count;

    /**
     * 默认构造，范围为空.
     */
    public ItemRange() {
        this(0, 0);
    }
    
    /**
     * 有效范围构造.
     * 
     * @param first 数字范围起始
     * @param count 范围内的数字
     */
    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    /**
     * 获取范围内的项数
     * 
     * @return 项的数量
     */
    public int getCount() {
        return count;
    }
    
    /**
     * 获取范围内的第一个数字
     * 
     * @return 第一个数字
     */
    public int getFirst() {
        return first;
    }
    
    /**
     * 获取此范围内最后一个数字
     * 
     * @return 最后一个数字
     */
    public int getLast() {
        // With first 3 and count 4, the last number is 6. With count 0, the last number is first -
        // 1, so contains is false for every number.
        return getFirst() + getCount() - 1;
    }
    
    /**
     * 检查范围内的数字是否有效
     * 
     * @param number 检查数字
     * @return 如果给定的号码在范围内  返回true
     */
    public boolean contains(int number) {
        return number >= getFirst() && number <= getLast(); 
    }
}
