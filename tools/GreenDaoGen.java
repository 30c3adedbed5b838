import org.greenrobot.greendao.generator.*;

/** Writes the greenDAO entities, their DAOs and DaoSession to the folder given. */
class GreenDaoGen {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.crush.greendao");
        Entity user = schema.addEntity("UserData");
        user.setJavaPackage("com.ixvovex.model.data");
        user.addIdProperty();
        user.addStringProperty("userName");
        user.addStringProperty("portrait");
        Entity exh = schema.addEntity("ExhData");
        exh.setJavaPackage("com.ixvovex.best.data");
        exh.addIdProperty();
        exh.addStringProperty("name");
        exh.addStringProperty("time");
        exh.addStringProperty("address");
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
