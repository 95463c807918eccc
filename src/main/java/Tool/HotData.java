/*
 * Fills a caller's list with fixed sample Info_2 entries, each holding an image address string and
 * a height. addData and addMoreData each append nine entries in a set order, using the same height
 * sequence 600, 200, 300, 400, 350, 300, 500, 600, 700. Neither method clears the list or checks
 * for duplicates, so calling one twice appends its nine entries again.
 */
package Tool;

import Info.Info_2;

import java.util.List;

public class HotData {
    /**
     * Entries go to the end of the list after any it already holds; a null list throws
     * NullPointerException at the first add, and a list that does not support add throws
     * UnsupportedOperationException.
     */
    public static void addData(List<Info_2> ziDataBeans)
    {
        Info_2 ziDataBean = new Info_2();
        ziDataBean.setImag("http://img5.imgtn.bdimg.com/it/u=2284581196,1395824503&fm=11&gp=0.jpg");
        // Each entry gets its own fixed height value, between 200 and 700, so the order of the adds
        // decides which image gets which value.
        ziDataBean.setHeight(600);
        ziDataBeans.add(ziDataBean);

        // A fresh Info_2 must be created before each reuse of ziDataBean; without it the same
        // object would be added again and the next setters would also change the entry already in
        // the list.
        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img4.imgtn.bdimg.com/it/u=477842704,3086369502&fm=21&gp=0.jpg");
        ziDataBean.setHeight(200);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img5.imgtn.bdimg.com/it/u=2202829267,1602943936&fm=21&gp=0.jpg");
        ziDataBean.setHeight(300);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img4.imgtn.bdimg.com/it/u=2249716386,4274593484&fm=21&gp=0.jpg");
        ziDataBean.setHeight(400);
        ziDataBeans.add(ziDataBean);


        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img1.imgtn.bdimg.com/it/u=1196842280,1948816163&fm=21&gp=0.jpg");
        ziDataBean.setHeight(350);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        // From here on setHeight comes before setImag; each entry still gets both values before it
        // is added.
        ziDataBean.setHeight(300);
        ziDataBean.setImag("http://img0.imgtn.bdimg.com/it/u=900960124,3147916124&fm=21&gp=0.jpg");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(500);
        ziDataBean.setImag("http://img3.imgtn.bdimg.com/it/u=212332730,1796574163&fm=21&gp=0.jpg");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(600);
        ziDataBean.setImag("http://img5.imgtn.bdimg.com/it/u=1986692369,1722196662&fm=21&gp=0.jpg");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(700);
        // The last addData entry gets 700, the tallest height either method sets.
        ziDataBean.setImag("http://img5.imgtn.bdimg.com/it/u=618236260,333436063&fm=21&gp=0.jpg");
        ziDataBeans.add(ziDataBean);
    }

    /**
     * Same pattern as addData with a different set of nine images. Calling both methods on one
     * list appends eighteen entries.
     */
    public static void addMoreData(List<Info_2> ziDataBeans)
    {
        // Declared without a value; each block assigns a new Info_2 before use.
        Info_2 ziDataBean;
        ziDataBean = new Info_2();
        ziDataBean.setImag("http://banbao.chazidian.com/uploadfile/2016-01-25/s145368924044608.jpg");
        ziDataBean.setHeight(600);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img5.imgtn.bdimg.com/it/u=1017606633,46849118&fm=11&gp=0.jpg");
        ziDataBean.setHeight(200);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setImag("http://pic.to8to.com/attch/day_160218/20160218_6410eaeeba9bc1b3e944xD5gKKhPEuEv.png");
        ziDataBean.setHeight(300);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setImag("http://www.popoho.com/d/file/wmmm/20160221/16_132419_8.jpg");
        ziDataBean.setHeight(400);
        ziDataBeans.add(ziDataBean);


        ziDataBean = new Info_2();
        ziDataBean.setImag("http://img02.tooopen.com/images/20160216/tooopen_sy_156324542564.jpg");
        ziDataBean.setHeight(350);
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(300);
        ziDataBean.setImag("http://pic32.nipic.com/20130829/12906030_124355855000_2.png");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(500);
        ziDataBean.setImag("http://img.taopic.com/uploads/allimg/140729/240450-140HZP45790.jpg");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(600);
        ziDataBean.setImag("http://img05.tooopen.com/images/20140604/sy_62331342149.jpg");
        ziDataBeans.add(ziDataBean);

        ziDataBean = new Info_2();
        ziDataBean.setHeight(700);
        // The ninth entry repeats the first entry's image string but gets a different height, 700
        // instead of 600.
        ziDataBean.setImag("http://banbao.chazidian.com/uploadfile/2016-01-25/s145368924044608.jpg");
        ziDataBeans.add(ziDataBean);
    }
}
