package com.galreria.funny;

/**
 * Starts the app through its startup chain.
 */
public class FunnyLauncher {
    public void launch() {
        new StartupTaskChain().start();
    }
}
