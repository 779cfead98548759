#!/usr/bin/env python3
"""Stands in for the motorised microscope stage (its serial controller) that the Counter program drives
through StageCommunication64b and the MechanicalStageCoreVersion* classes; these machines lack the device.

It plays the stage on a pseudo-terminal and links the pty's name to --link (default /tmp/ttyStage), the
name to give nrjavaserial:  java -Dgnu.io.rxtx.SerialPorts=/tmp/ttyStage ...
Frames are 'P' + body + 'F' (the line speed, 19200 baud, means nothing on a pty). One reply per frame:
  PSF          probe / start: the version mark (v1 'Ok', v2 '0,0', v3 'V3', v4 'V4', v5 'V5'); homes
  PZF          home to (0,0)
  PAX<n>F PRX<n>F PAY<n>F PRY<n>F   move n motor steps: PAX lowers X, PRX raises it, PAY raises Y,
               PRY lowers it; the stage stops at the ends of its 40 mm travel
  PCF          position as 'XXXXXX,YYYYYY\\r' in motor steps
  PMF PJF      joystick off / on
Any other frame gets 'Er'. Each frame and reply is printed on stdout. Only Python's standard library.
"""
import argparse
import os
import pty
import select
import signal
import sys
import tty

MARKS = {1: b"Ok", 2: b"0,0", 3: b"V3", 4: b"V4", 5: b"V5"}
MM_PER_STEP = {1: 0.02, 2: 1 / 48, 3: 0.005, 4: 0.0005, 5: 0.00039}


class Stage:
    def __init__(self, version):
        self.version = version
        self.travel = int(round(40 / MM_PER_STEP[version]))
        self.x = self.y = 0
        self.joystick = True

    def clamp(self, v):
        return max(0, min(self.travel, v))

    def answer(self, body):
        if body in ("S", "Z"):
            self.x = self.y = 0
            return MARKS[self.version] if body == "S" else b"Ok"
        if len(body) > 2 and body[:2] in ("AX", "RX", "AY", "RY") and body[2:].isdigit():
            n = int(body[2:])
            if body[1] == "X":
                self.x = self.clamp(self.x + (n if body[0] == "R" else -n))
            else:
                self.y = self.clamp(self.y + (n if body[0] == "A" else -n))
            return b"Ok"
        if body == "C":
            return b"%06d,%06d\r" % (self.x, self.y)
        if body in ("M", "J"):
            self.joystick = body == "J"
            return b"Ok"
        return b"Er"


def main():
    ap = argparse.ArgumentParser(description="Stage stand-in on a pseudo-terminal")
    ap.add_argument("--version", type=int, choices=sorted(MARKS), default=4)
    ap.add_argument("--link", default="/tmp/ttyStage")
    args = ap.parse_args()

    master, slave = pty.openpty()
    tty.setraw(slave)  # no echo, no line editing; the slave stays open so a closing client causes no hang-up
    if os.path.lexists(args.link):
        os.remove(args.link)
    os.symlink(os.ttyname(slave), args.link)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    stage = Stage(args.version)
    print("stage v%d on %s -> %s" % (args.version, args.link, os.ttyname(slave)), flush=True)
    frame = None
    try:
        while True:
            select.select([master], [], [])
            for c in os.read(master, 256).decode("latin-1"):
                if c == "P":
                    frame = ""
                elif frame is not None and c == "F":
                    reply = stage.answer(frame)
                    os.write(master, reply)
                    print("P%sF -> %r  pos %d,%d" % (frame, reply, stage.x, stage.y), flush=True)
                    frame = None
                elif frame is not None:
                    frame += c
    except KeyboardInterrupt:
        pass
    finally:
        if os.path.islink(args.link) and os.readlink(args.link) == os.ttyname(slave):
            os.remove(args.link)


if __name__ == "__main__":
    main()
