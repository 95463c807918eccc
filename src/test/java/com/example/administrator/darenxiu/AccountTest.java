package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import Tool.UrlTool;

public class AccountTest extends AppTest {

    @Test
    public void registerThenLogIn() {
        register("13800000001", "secret1");
        Intent next = login("13800000001", "secret1");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UrlTool.ISCon);
    }
}
