package com.ixtedor.common.security;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The user DAOs read a user's classes by ID alone and the list of all classes with their names;
 * a class of the user is found in that list by its ID.
 */
public class UserClassTest {

    @Test
    public void aUsersClassIsFoundAmongAllClassesByItsID() {
        List<UserClass> all = Arrays.asList(new UserClass(1, "Administrator"), new UserClass(2, "Geologist"));

        assertTrue(all.contains(new UserClass(2, null)));
    }
}
